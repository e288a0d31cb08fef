// Stand-in for the backend's "loan" module and the loan repayment of "accounts" (the real server can't be had here);
// part of the backend stand-in.
package stubs.backend;

import static stubs.backend.BackendServer.CODE_BAD_REQUEST;
import static stubs.backend.BackendServer.error;
import static stubs.backend.BackendServer.ok;

import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Crypto-backed loans on the user's wallet (held by the home module, which also answers getListLoans).
 * A loan of L in the loan currency at LTV x% takes collateral worth L / x% at the rate table; the yearly rate
 * depends on the LTV; the debt is L plus the interest over the term, paid in equal monthly parts. The LTV of
 * a running loan is the debt left over the collateral's value; the liquidation price is the collateral's
 * price at which the LTV reaches the liquidation threshold.
 */
public final class LoanModule {

    static final String MARGIN = "70";
    static final String LIQUIDATION = "85";
    /** Limits of the loan amount, in the loan currency. */
    static final String MIN = "50", MAX = "100000";
    /** Yearly rate in percent by LTV in percent. */
    static final Map<String, String> RATE_LTV = new LinkedHashMap<>();
    static {
        RATE_LTV.put("30", "8");
        RATE_LTV.put("50", "10");
        RATE_LTV.put("70", "14");
    }
    static final List<String> LOAN_CURRENCIES = List.of("USDT", "USD");
    static final List<String> COLLATERALS = List.of("BTC", "ETH");
    static final List<String> PERIODS = List.of("3", "6", "12");

    private final HomeModule home;

    LoanModule(HomeModule home) {
        this.home = home;
    }

    JsonObject handle(BackendServer.Call call) {
        HomeModule.Wallet wallet = home.wallet(call.session.account);
        synchronized (wallet) {
            try {
                return handle(call, wallet);
            } catch (NumberFormatException | NullPointerException e) {
                return error(CODE_BAD_REQUEST, "Missing or wrong field: " + e.getMessage());
            }
        }
    }

    private JsonObject handle(BackendServer.Call call, HomeModule.Wallet wallet) {
        switch (call.operation) {
            case "getLoanSettings": return ok(settings());
            case "getLoanCalculate":
            case "createLoan": {
                String loanCurrency = call.get("loan"), collateral = call.get("collateral");
                String period = call.get("period"), ltv = call.get("ltv");
                if (!LOAN_CURRENCIES.contains(loanCurrency) || !COLLATERALS.contains(collateral)
                    || !PERIODS.contains(period) || !RATE_LTV.containsKey(ltv)) {
                    return error(CODE_BAD_REQUEST, "No loan offer for " + loanCurrency + " against " + collateral);
                }
                String amountText = call.get("amount");
                Map<String, Object> loan = calculate(loanCurrency, amountText == null || amountText.isEmpty() ? null : new BigDecimal(amountText),
                    collateral, amountText == null || amountText.isEmpty() ? new BigDecimal(call.get("collateral_amount")) : null, Integer.parseInt(period), ltv);
                BigDecimal amount = new BigDecimal((String) loan.get("amount"));
                BigDecimal collateralAmount = new BigDecimal((String) loan.get("collateral_amount"));
                int months = Integer.parseInt(period);
                long now = System.currentTimeMillis() / 1000;
                if (amount.compareTo(new BigDecimal(MIN)) < 0 || amount.compareTo(new BigDecimal(MAX)) > 0) {
                    return error(CODE_BAD_REQUEST, "The loan must be from " + MIN + " to " + MAX + " " + loanCurrency);
                }
                if (call.operation.equals("getLoanCalculate")) return ok(loan);
                BigDecimal held = new BigDecimal(wallet.balance(collateral) == null ? "0" : wallet.balance(collateral));
                if (held.compareTo(collateralAmount) < 0) {
                    return error(CODE_BAD_REQUEST, "Insufficient funds: " + held.toPlainString() + " " + collateral);
                }
                wallet.setBalance(collateral, held.subtract(collateralAmount).toPlainString());
                wallet.setBalance(loanCurrency, balance(wallet, loanCurrency).add(amount).toPlainString());
                loan.put("id", wallet.loans.size() + 1);
                loan.put("actual_repayment", loan.get("repayment_amount"));
                loan.put("actual_ltv", Float.parseFloat(ltv));
                loan.put("next_date", now + 30 * 86400L);
                loan.put("date", now);
                loan.put("deadline", now + months * 30 * 86400L);
                loan.put("status", "0");
                loan.put("payments", new ArrayList<>());
                wallet.loans.add(loan);
                return ok(Map.of("id", loan.get("id")));
            }
            case "getLoan": {
                Map<String, Object> loan = find(wallet, call.get("loan"));
                if (loan == null) return error(CODE_BAD_REQUEST, "No loan " + call.get("loan"));
                Map<String, Object> detail = new LinkedHashMap<>(loan);
                detail.put("actual_collateral", loan.get("collateral_amount"));
                detail.put("repayment_amount", loan.get("actual_repayment"));
                detail.put("ltv", loan.get("actual_ltv"));
                detail.put("liquidation_price", thresholdPrice(debt(loan), new BigDecimal((String) loan.get("collateral_amount")), LIQUIDATION).toPlainString());
                detail.put("next_payment", nextPayment(loan).toPlainString());
                detail.put("fact_amount", paid(loan).toPlainString());
                detail.remove("schedule");
                detail.remove("payments");
                return ok(detail);
            }
            case "getPaymentSchedule": {
                Map<String, Object> loan = find(wallet, call.get("loan"));
                if (loan == null) return error(CODE_BAD_REQUEST, "No loan " + call.get("loan"));
                return ok(Map.of("schedule", loan.get("schedule")));
            }
            case "getLoanPayments": {
                Map<String, Object> loan = find(wallet, call.get("loan"));
                if (loan == null) return error(CODE_BAD_REQUEST, "No loan " + call.get("loan"));
                return ok(loan.getOrDefault("payments", List.of()));
            }
            case "getLtvCalculate": {
                Map<String, Object> loan = find(wallet, call.get("loan"));
                if (loan == null) return error(CODE_BAD_REQUEST, "No loan " + call.get("loan"));
                BigDecimal collateral = new BigDecimal((String) loan.get("collateral_amount")).add(new BigDecimal(call.get("collateral")));
                return ok(Map.of("ltv", ltv(loan, debt(loan), collateral)));
            }
            case "addCollateral": {
                Map<String, Object> loan = find(wallet, call.get("loan"));
                if (loan == null || !"0".equals(loan.get("status"))) return error(CODE_BAD_REQUEST, "No active loan " + call.get("loan"));
                BigDecimal added = new BigDecimal(call.get("amount"));
                String currency = (String) loan.get("collateral");
                BigDecimal held = balance(wallet, currency);
                if (added.signum() <= 0 || held.compareTo(added) < 0) {
                    return error(CODE_BAD_REQUEST, "Insufficient funds: " + held.toPlainString() + " " + currency);
                }
                wallet.setBalance(currency, held.subtract(added).toPlainString());
                BigDecimal collateral = new BigDecimal((String) loan.get("collateral_amount")).add(added);
                loan.put("collateral_amount", collateral.toPlainString());
                loan.put("actual_ltv", ltv(loan, debt(loan), collateral));
                addPayment(loan, BigDecimal.ZERO, added, true);
                return ok(null);
            }
            case "getPaymentCalculate":
            case "getLoanAmountClosed":
            case "repayLoan": {
                Map<String, Object> loan = find(wallet, call.get("loan"));
                if (loan == null || !"0".equals(loan.get("status"))) return error(CODE_BAD_REQUEST, "No active loan " + call.get("loan"));
                BigDecimal debt = debt(loan);
                BigDecimal collateral = new BigDecimal((String) loan.get("collateral_amount"));
                BigDecimal price = price((String) loan.get("collateral"), (String) loan.get("loan"));
                boolean fromCollateral = "1".equals(call.get("collateral"));
                boolean full = call.operation.equals("getLoanAmountClosed") || "1".equals(call.get("full"));
                // The app sends the amount grouped by spaces ("1 250.5").
                BigDecimal amount = full ? debt : new BigDecimal(call.get("amount").replace(" ", "")).setScale(2, RoundingMode.HALF_UP);
                if (amount.signum() <= 0 || amount.compareTo(debt) > 0) {
                    return error(CODE_BAD_REQUEST, "The payment must be above 0 and at most " + debt.toPlainString() + " " + loan.get("loan"));
                }
                // Paid from the collateral: the part of it worth the amount is sold at the rate table.
                BigDecimal sold = fromCollateral ? amount.divide(price, 8, RoundingMode.UP) : BigDecimal.ZERO;
                if (sold.compareTo(collateral) > 0) return error(CODE_BAD_REQUEST, "The collateral does not cover the payment");
                BigDecimal left = debt.subtract(amount), collateralLeft = collateral.subtract(sold);
                if (call.operation.equals("getLoanAmountClosed")) {
                    Map<String, Object> reply = new LinkedHashMap<>();
                    reply.put("amount", amount.doubleValue());
                    // what paying from the collateral takes of it, else what it returns on closing
                    reply.put("collateral", (fromCollateral ? sold : collateralLeft).doubleValue());
                    reply.put("collateral_currency", loan.get("collateral"));
                    return ok(reply);
                }
                if (call.operation.equals("getPaymentCalculate")) {
                    Map<String, Object> reply = new LinkedHashMap<>();
                    reply.put("currency", loan.get("loan"));
                    reply.put("actual_repayment", debt.doubleValue());
                    reply.put("payment", amount.doubleValue());
                    reply.put("new_balance", left.doubleValue());
                    reply.put("collateral", (fromCollateral ? sold : collateralLeft).doubleValue());
                    reply.put("collateral_currency", loan.get("collateral"));
                    // the collateral's worth in cents of the loan currency: the app shows collateral × 100 / rate for one unit
                    reply.put("rate", (fromCollateral ? sold : collateralLeft).multiply(price).movePointRight(2).doubleValue());
                    reply.put("ltv", ltv(loan, left, collateralLeft));
                    return ok(reply);
                }
                String currency = (String) loan.get("loan");
                BigDecimal held = balance(wallet, currency);
                if (!fromCollateral && held.compareTo(amount) < 0) {
                    return error(CODE_BAD_REQUEST, "Insufficient funds: " + held.toPlainString() + " " + currency);
                }
                if (!fromCollateral) wallet.setBalance(currency, held.subtract(amount).toPlainString());
                loan.put("actual_repayment", left.toPlainString());
                loan.put("collateral_amount", collateralLeft.toPlainString());
                loan.put("actual_ltv", ltv(loan, left, collateralLeft));
                addPayment(loan, amount, sold, fromCollateral);
                BigDecimal toPay = amount;
                for (Object o : (List<?>) loan.get("schedule")) {
                    @SuppressWarnings("unchecked") Map<String, Object> part = (Map<String, Object>) o;
                    if (toPay.signum() <= 0) break;
                    BigDecimal due = new BigDecimal((String) part.get("amount")).subtract(new BigDecimal(part.get("paid") == null ? "0" : (String) part.get("paid")));
                    BigDecimal pay = toPay.min(due);
                    part.put("paid", new BigDecimal(part.get("paid") == null ? "0" : (String) part.get("paid")).add(pay).toPlainString());
                    if (pay.compareTo(due) == 0) part.put("status", "1");
                    toPay = toPay.subtract(pay);
                }
                // The next payment is the first schedule part still unpaid.
                loan.put("next_date", null);
                for (Object o : (List<?>) loan.get("schedule")) {
                    if ("0".equals(((Map<?, ?>) o).get("status"))) { loan.put("next_date", ((Map<?, ?>) o).get("timestamp")); break; }
                }
                if (left.signum() == 0) {
                    // Repaid: the collateral left goes back to its account.
                    String collateralCurrency = (String) loan.get("collateral");
                    wallet.setBalance(collateralCurrency, balance(wallet, collateralCurrency).add(collateralLeft).toPlainString());
                    loan.put("collateral_amount", "0");
                    loan.put("status", "5");
                    loan.put("next_date", null);
                }
                Map<String, Object> reply = new LinkedHashMap<>();
                java.time.LocalDateTime now = java.time.LocalDateTime.now();
                reply.put("account", currency);
                reply.put("currency", currency);
                reply.put("currency_color", "#2E7D32");
                reply.put("name", "Loan #" + loan.get("id"));
                reply.put("amount", amount.doubleValue());
                reply.put("balance", balance(wallet, currency).doubleValue());
                reply.put("date", now.toLocalDate().toString());
                reply.put("time", String.format("%02d:%02d", now.getHour(), now.getMinute()));
                return ok(reply);
            }
            default:
                return null;
        }
    }

    /** The offer for a loan of the amount, or for the collateral amount given (amount null), over the months at the LTV. */
    static Map<String, Object> calculate(String loanCurrency, BigDecimal loanAmount, String collateral, BigDecimal given, int months, String ltv) {
        BigDecimal price = price(collateral, loanCurrency);
        BigDecimal share = new BigDecimal(ltv).movePointLeft(2);
        BigDecimal amount, collateralAmount;
        if (loanAmount != null) {
            amount = loanAmount.setScale(2, RoundingMode.HALF_UP);
            collateralAmount = amount.divide(share.multiply(price), 8, RoundingMode.UP);
        } else {
            collateralAmount = given;
            amount = collateralAmount.multiply(price).multiply(share).setScale(2, RoundingMode.DOWN);
        }
        String rate = RATE_LTV.get(ltv);
        BigDecimal interest = amount.multiply(new BigDecimal(rate)).multiply(BigDecimal.valueOf(months))
            .divide(new BigDecimal("1200"), 2, RoundingMode.HALF_UP);
        BigDecimal repayment = amount.add(interest);
        long now = System.currentTimeMillis() / 1000;
        Map<String, Object> loan = new LinkedHashMap<>();
        loan.put("loan", loanCurrency);
        loan.put("loan_name", loanCurrency);
        loan.put("amount", amount.toPlainString());
        loan.put("collateral", collateral);
        loan.put("collateral_name", collateral);
        loan.put("collateral_amount", collateralAmount.toPlainString());
        loan.put("margin", MARGIN);
        loan.put("margin_price", thresholdPrice(repayment, collateralAmount, MARGIN).toPlainString());
        loan.put("period", months);
        loan.put("ltv", Integer.parseInt(ltv));
        loan.put("repayment_amount", repayment.toPlainString());
        loan.put("rate", rate);
        loan.put("rate_type", "year");
        loan.put("liquidation_price", thresholdPrice(repayment, collateralAmount, LIQUIDATION).toPlainString());
        loan.put("liquidation", LIQUIDATION);
        loan.put("interest_amount", interest.toPlainString());
        loan.put("interest_amount_month", interest.divide(BigDecimal.valueOf(months), 2, RoundingMode.HALF_UP).toPlainString());
        List<Map<String, Object>> schedule = new ArrayList<>();
        BigDecimal part = repayment.divide(BigDecimal.valueOf(months), 2, RoundingMode.DOWN);
        for (int i = 1; i <= months; i++) {
            Map<String, Object> payment = new LinkedHashMap<>();
            payment.put("id", i);
            payment.put("amount", (i < months ? part : repayment.subtract(part.multiply(BigDecimal.valueOf(months - 1)))).toPlainString());
            payment.put("paid", null);
            payment.put("timestamp", now + i * 30 * 86400L);
            payment.put("status", "0");
            schedule.add(payment);
        }
        loan.put("schedule", schedule);
        return loan;
    }

    private static Map<String, Object> settings() {
        List<Map<String, Object>> loans = new ArrayList<>();
        for (String currency : LOAN_CURRENCIES) {
            List<Map<String, Object>> collaterals = new ArrayList<>();
            for (String collateral : COLLATERALS) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("currency", collateral);
                item.put("name", collateral);
                item.put("margin", MARGIN);
                item.put("liquidation", LIQUIDATION);
                item.put("min", MIN);
                item.put("max", MAX);
                item.put("rate_ltv", RATE_LTV);
                collaterals.add(item);
            }
            Map<String, Object> loan = new LinkedHashMap<>();
            loan.put("currency", currency);
            loan.put("name", currency);
            loan.put("periods", PERIODS);
            loan.put("collateral", collaterals);
            loans.add(loan);
        }
        List<Map<String, Object>> collaterals = new ArrayList<>();
        for (String collateral : COLLATERALS) collaterals.add(Map.of("currency", collateral, "name", collateral, "loans", LOAN_CURRENCIES));
        return Map.of("loan", loans, "collateral", collaterals);
    }

    /** Price of one unit of the collateral in the loan currency, at the rate table. */
    private static BigDecimal price(String collateral, String loanCurrency) {
        return HomeModule.USD_VALUE.get(collateral).divide(HomeModule.USD_VALUE.get(loanCurrency), 8, RoundingMode.HALF_UP);
    }

    /** The collateral's price at which the debt reaches the threshold (percent) of its value. */
    private static BigDecimal thresholdPrice(BigDecimal debt, BigDecimal collateral, String threshold) {
        if (collateral.signum() == 0) return BigDecimal.ZERO;
        return debt.divide(collateral.multiply(new BigDecimal(threshold).movePointLeft(2)), 2, RoundingMode.HALF_UP);
    }

    private static float ltv(Map<String, Object> loan, BigDecimal debt, BigDecimal collateral) {
        BigDecimal value = collateral.multiply(price((String) loan.get("collateral"), (String) loan.get("loan")));
        return value.signum() == 0 ? 0f : debt.movePointRight(2).divide(value, 2, RoundingMode.HALF_UP).floatValue();
    }

    private static BigDecimal debt(Map<String, Object> loan) {
        return new BigDecimal((String) loan.get("actual_repayment"));
    }

    private static BigDecimal balance(HomeModule.Wallet wallet, String currency) {
        return new BigDecimal(wallet.balance(currency) == null ? "0" : wallet.balance(currency));
    }

    /** What the loan's next unpaid schedule part still asks for; zero once repaid. */
    private static BigDecimal nextPayment(Map<String, Object> loan) {
        for (Object o : (List<?>) loan.getOrDefault("schedule", List.of())) {
            Map<?, ?> part = (Map<?, ?>) o;
            if ("0".equals(part.get("status"))) {
                return new BigDecimal((String) part.get("amount")).subtract(new BigDecimal(part.get("paid") == null ? "0" : (String) part.get("paid")));
            }
        }
        return BigDecimal.ZERO;
    }

    private static BigDecimal paid(Map<String, Object> loan) {
        BigDecimal paid = BigDecimal.ZERO;
        for (Object o : (List<?>) loan.getOrDefault("payments", List.of())) paid = paid.add(new BigDecimal((String) ((Map<?, ?>) o).get("amount")));
        return paid;
    }

    @SuppressWarnings("unchecked")
    private static void addPayment(Map<String, Object> loan, BigDecimal amount, BigDecimal collateral, boolean withCollateral) {
        Map<String, Object> payment = new LinkedHashMap<>();
        payment.put("amount", amount.toPlainString());
        payment.put("date", System.currentTimeMillis() / 1000);
        payment.put("currency", loan.get("loan"));
        payment.put("name", withCollateral && amount.signum() == 0 ? "Collateral added" : "Loan repayment");
        payment.put("collateral", withCollateral);
        payment.put("collateral_amount", collateral.toPlainString());
        payment.put("collateral_cur", loan.get("collateral"));
        ((List<Map<String, Object>>) loan.computeIfAbsent("payments", k -> new ArrayList<>())).add(0, payment);
    }

    /** The wallet's loan by id; one added by the home module's seed gets the terms of its offer at 50% LTV. */
    private static Map<String, Object> find(HomeModule.Wallet wallet, String id) {
        for (Map<String, Object> loan : wallet.loans) {
            if (!String.valueOf(loan.get("id")).equals(id)) continue;
            if (!loan.containsKey("schedule")) {
                for (Map.Entry<String, Object> term : calculate((String) loan.get("loan"), new BigDecimal((String) loan.get("amount")),
                    (String) loan.get("collateral"), null, (Integer) loan.get("period"), "50").entrySet()) loan.putIfAbsent(term.getKey(), term.getValue());
                loan.put("deadline", (Long) loan.get("date") + (Integer) loan.get("period") * 30 * 86400L);
            }
            return loan;
        }
        return null;
    }
}
