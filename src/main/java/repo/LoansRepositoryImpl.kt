/*
 * Implements LoanApi by sending JSON requests through ApiService and turning each response
 * envelope's data into domain or presentation objects. Every remote call builds key/value pairs
 * headed by an "operation" name, serializes them with toJsonBody(autoLog = true) and reads
 * envelope.data. Within this class, the loan list fetched from the network is written to LoansDao
 * only by saveLoans, which getLoans and getLoanCount call. observeLoans and getLoanTermDays read
 * that stored copy back without a request. Display strings are built from the resources held by
 * the injected mappers together with the CommonUtils and DateTimeHelper helpers.
 */
package repo

import api.remote.ApiService
import app.accounts.LoansDao
import app.api.LoanApi
import app.loan.schedule.LoanPaymentDateMapper
import app.loan.schedule.LoanResources
import app.loan.schedule.LoanSchedulePresenter
import app.loan.schedule.PaymentResources
import app.loan.schedule.SpacedAmountFormatter
import app.loan.schedule.StatusResources
import app.ui.CommonUtils
import app.ui.formatDecimal
import app.ui.toJsonBody
import app.ui.DateTimeHelper
import app.ui.SectionBuilder
import com.landedor.entity.account.LoanFullRepaymentAmountNetwork
import com.landedor.entity.services.loans.LoanCalculationDataPresentation
import com.landedor.entity.services.loans.LoanCreationNetwork
import com.landedor.entity.services.loans.LoanDetailPresentation
import com.landedor.entity.services.loans.LoanEntity
import com.landedor.entity.services.loans.LoanNetwork
import com.landedor.entity.services.loans.LoanPaymentCalculationDataPresentation
import com.landedor.entity.services.loans.LoanPaymentNetwork
import com.landedor.entity.services.loans.LoanPaymentPresentation
import com.landedor.entity.services.loans.LoanSettings
import com.landedor.entity.services.loans.LoanStatus
import com.landedor.entity.services.loans.LoanStatusPresentation
import com.landedor.entity.services.loans.LtvCalculation
import com.landedor.entity.services.loans.LtvGroup
import com.landedor.entity.services.loans.payment_schedule.LoanSchedulePaymentPresentation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import mappers.LoanModelMapper
import models.LoanModel
import landedor.com.R
import java.io.IOException
import java.math.BigDecimal
import java.util.TimeZone

/**
 * loanDetailMapper, paymentMapper and paymentCalculationMapper are used here only for their
 * resources when formatting strings. loanCalculationMapper also formats spaced amounts and
 * supplies a schedule presenter, and scheduleMapper converts payment schedules.
 */
class LoansRepositoryImpl(
    private val api: ApiService,
    private val loanDao: LoansDao,
    private val cache: LoanModelMapper,
    private val loanCalculationMapper: SpacedAmountFormatter,
    private val loanDetailMapper: StatusResources,
    private val scheduleMapper: LoanSchedulePresenter,
    private val loanMapper: LoanSchedulePresenter,
    private val paymentMapper: PaymentResources,
    private val paymentCalculationMapper: LoanResources
) : LoanApi {
    override suspend fun getLoanSettings(): LoanSettings {
        val envelope = api.getLoanSettings(
            arrayOf("operation" to "getLoanSettings").toJsonBody(autoLog = true)
        )
        val networkSettings = envelope.data
        
        // Offers without usable collateral limits are dropped
        val validLoanOffers = networkSettings.loan
            .map { loan ->
                val validCollaterals = loan.collateral
                    .filter { collateral ->
                        !collateral.max.isNullOrBlank() && !collateral.min.isNullOrBlank()
                    }
                // Collaterals are pruned before offers are filtered, and that order matters: an
                // offer whose collaterals all lack min or max ends up with an empty list and is
                // then removed. For example, an offer with collaterals {min "1", max "5"} and {min
                // null, max "3"} keeps only the first.
                loan.copy(collateral = validCollaterals)
            }
            .filter { loanOffer ->
                loanOffer.collateral.isNotEmpty()
            }

        // Only the per-offer collateral lists are filtered; the top-level collateral list from the
        // response is passed through unchanged.
        return LoanSettings(
            loan = validLoanOffers,
            collateral = networkSettings.collateral
        )
    }

    /**
     * Sends repayLoan with isFull as "full" and withClosure as "collateral", each encoded as 1 or
     * 0. The amount is formatted by formatDecimal with the arguments 0, 0, 3, and the response
     * envelope is not read.
     */
    override suspend fun updateLoan(loanId: Int, amount: Double, withClosure: Boolean, isFull: Boolean) {
        api.repayLoan(
            arrayOf(
                "operation" to "repayLoan",
                "loan" to loanId,
                "amount" to CommonUtils.formatDecimal(amount, 0, 0, 3),
                "full" to if (isFull) 1 else 0,
                "collateral" to if (withClosure) 1 else 0
            ).toJsonBody(autoLog = true)
        )
    }

    /**
     * Reads loans from local storage rather than the network, so the flow emits whatever saveLoans
     * last stored and re-emits when the DAO's data changes.
     */
    override fun observeLoans(statusGroup: LoanStatusPresentation): Flow<List<LoanEntity>> {
        return loanDao.observeLoansByStatus(
            when (statusGroup) {
                // ACTIVE selects only active loans; any other group selects both LIQUIDATED and
                // SUCCESS_REPAID loans.
                LoanStatusPresentation.ACTIVE -> listOf(LoanStatus.ACTIVE)
                else -> listOf(LoanStatus.LIQUIDATED, LoanStatus.SUCCESS_REPAID)
            }
        ).map {
            // Each stored model is copied field by field into a LoanEntity. Status is taken as
            // stored, because saveLoans has already replaced a null status with LIQUIDATED.
            it.map { model ->
                LoanEntity(
                    id = model.id,
                    loanCurrency = model.loanCurrency,
                    actualRepaymentAmount = model.actualRepaymentAmount,
                    amount = model.amount,
                    collateralCurrency = model.collateralCurrency,
                    period = model.period,
                    actualLtv = model.actualLtv,
                    margin = model.margin,
                    liquidation = model.liquidation,
                    nextPaymentDate = model.nextPaymentDate,
                    creationDate = model.creationDate,
                    status = model.status
                )
            }
        }
    }

    /**
     * Despite returning only a count, this performs a network fetch and overwrites the stored
     * loans. For example, if the server returns 3 loans, those 3 are saved and 3 is returned.
     */
    override suspend fun getLoanCount(): Int {
        val loans = getNetworkLoans()
        saveLoans(loans)
        return loans.size
    }

    /**
     * The collateral amount goes out under the "collateral" key, and loanId under "loan".
     */
    override suspend fun calculateLtv(
        ltv: Float,
        loanId: Int,
        amount: Double
    ): LtvCalculation {
        val envelope = api.getLtvCalculation(
            arrayOf(
                "operation" to "getLtvCalculate",
                "collateral" to CommonUtils.formatDecimal(amount, 0, 0, 3),
                "loan" to loanId
            ).toJsonBody(autoLog = true)
        )
        val networkResponse = envelope.data
        // The difference is the caller's ltv minus the server's recalculated ltv, so a caller ltv
        // of 70 and a server ltv of 60 give 10 before roundFloat is applied with 2.
        val difference = CommonUtils.roundFloat(ltv - networkResponse.ltv, 2)
        return LtvCalculation(
            ltv = ltv,
            diff = difference,
            newLtv = networkResponse.ltv
        )
    }

    /**
     * withClosure is sent as "collateral" 1 or 0, and the network object is returned without
     * mapping.
     */
    override suspend fun getFullRepaymentAmount(
        loanId: Int,
        withClosure: Boolean
    ): LoanFullRepaymentAmountNetwork {
        val envelope = api.getLoanFullRepaymentAmount(
            arrayOf(
                "operation" to "getLoanAmountClosed",
                "loan" to loanId,
                "collateral" to if (withClosure) 1 else 0
            ).toJsonBody(autoLog = true)
        )
        return envelope.data
    }

    /**
     * Returns a mixed list: entries that are LoanPaymentNetwork become LoanPaymentPresentation,
     * and any other entries produced by the grouping are kept unchanged, so callers must check
     * element types.
     */
    override suspend fun getLoanPayments(loanId: Int): List<Any> {
        val networkList = api.getLoanPayments(
            arrayOf(
                "operation" to "getLoanPayments",
                "loan" to loanId
            ).toJsonBody(autoLog = true)
        ).data

        // SectionBuilder.groupByDate receives the raw payments, the payment resources and
        // LoanPaymentDateMapper. Its output may contain entries other than payments.
        val groupedPayments = SectionBuilder.groupByDate(
            networkList,
            paymentMapper.resources,
            LoanPaymentDateMapper
        )

        return groupedPayments.map { item ->
            if (item is LoanPaymentNetwork) {
                // item.date is in seconds and is converted to milliseconds before being formatted
                // as "HH:mm".
                var time = DateTimeHelper.formatDate(
                    DateTimeHelper.secondsToMillis(item.date),
                    "HH:mm"
                )

                // For collateral payments, the time string is wrapped in the
                // loan_payment_time_collateral format, which receives the original time.
                if (item.collateral) {
                    time = paymentMapper.resources.getFormattedString(R.string.loan_payment_time_collateral, time)
                }

                // parseAndSplit yields a pair: the first part is formatted through value_dot as
                // amountInt, and the second is used as-is for amountDecimal.
                val parsed = CommonUtils.parseAndSplit(item.amount)
                LoanPaymentPresentation(
                    timeString = time,
                    amountInt = paymentMapper.resources.getFormattedString(R.string.value_dot, parsed.first),
                    amountDecimal = parsed.second,
                    currency = item.currency,
                    name = item.name,
                    collateralString = if (item.collateral) {
                        // collateralString is built only for collateral payments, while
                        // collateralCurrency is copied from collateral_cur in every case.
                        paymentMapper.resources.getFormattedString(
                            R.string.space_values,
                            item.collateral_amount,
                            item.collateral_cur
                        )
                    } else null,
                    collateralCurrency = item.collateral_cur
                )
            } else {
                // Entries that are not payments pass through so the grouping structure is
                // preserved.
                item
            }
        }
    }

    /**
     * Unlike updateLoan and repayLoanPart, the amount is sent as the raw Double without going
     * through formatDecimal.
     */
    override suspend fun createLoan(
        loanCurrency: String,
        amount: Double,
        collateralCurrency: String,
        period: Int,
        ltv: Int
    ): LoanCreationNetwork {
        val envelope = api.createLoan(
            arrayOf(
                "operation" to "createLoan",
                "loan" to loanCurrency,
                "amount" to amount,
                "collateral" to collateralCurrency,
                "period" to period,
                "ltv" to ltv
            ).toJsonBody(autoLog = true)
        )
        return envelope.data
    }

    override suspend fun repayLoanPart(
        loanId: Int,
        amount: Double
    ) {
        // Sends the "addCollateral" operation through api.updateLoan with the amount formatted as
        // in updateLoan. The response envelope is not read.
        api.updateLoan(
            arrayOf(
                "operation" to "addCollateral",
                "amount" to CommonUtils.formatDecimal(amount, 0, 0, 3),
                "loan" to loanId
            ).toJsonBody(autoLog = true)
        )
    }

    override suspend fun calculatePaymentData(
        loanId: Int,
        isFull: Boolean,
        amount: Double
    ): LoanPaymentCalculationDataPresentation {
        // isFull is sent under the "collateral" key as 1 or 0, and the amount as the raw Double.
        val envelope = api.getLoanPaymentCalculationData(
            arrayOf(
                "operation" to "getPaymentCalculate",
                "loan" to loanId,
                "collateral" to if (isFull) 1 else 0,
                "amount" to amount
            ).toJsonBody(autoLog = true)
        )
        val data = envelope.data
        val r = paymentCalculationMapper.resources

        // The three amount strings share the space_values_not_translatable format, pairing a
        // plainly formatted number with data.currency.
        return LoanPaymentCalculationDataPresentation(
            prettyActualRepaymentAmount = r.getFormattedString(
                R.string.space_values_not_translatable,
                CommonUtils.formatPlain(data.actualRepaymentAmount),
                data.currency
            ),
            prettyPayment = r.getFormattedString(
                R.string.space_values_not_translatable,
                CommonUtils.formatPlain(data.payment),
                data.currency
            ),
            prettyDebt = r.getFormattedString(
                R.string.space_values_not_translatable,
                CommonUtils.formatPlain(data.amountAfterPayment),
                data.currency
            ),
            prettyRate = r.getFormattedString(
                R.string.per_unit_exchange_rate,
                data.currency,
                CommonUtils.formatPlain((data.collateral * 100) / data.rate),
                data.collateralCurrency
            ),
            ltv = r.getFormattedString(R.string.value_percent, CommonUtils.roundFloat(data.ltv, 2).toString()),
            collateralAmount = CommonUtils.formatWithUnit(data.collateral, data.collateralCurrency, r)
        )
    }

    /**
     * A null status from the network becomes LIQUIDATED, the same default saveLoans stores, so the
     * returned list and the stored rows agree.
     */
    override suspend fun getLoans(): List<LoanEntity> {
        val loans = getNetworkLoans()
        saveLoans(loans)
        return loans.map {
            LoanEntity(
                id = it.id,
                loanCurrency = it.loanCurrency,
                actualRepaymentAmount = it.actualRepaymentAmount,
                amount = it.amount,
                collateralCurrency = it.collateralCurrency,
                period = it.period,
                actualLtv = it.actualLtv,
                margin = it.margin,
                liquidation = it.liquidation,
                nextPaymentDate = it.nextPaymentDate,
                creationDate = it.creationDate,
                status = it.status ?: LoanStatus.LIQUIDATED
            )
        }
    }

    @Throws(IOException::class)
    override suspend fun calculateLoanOffer(
        loanCurrency: String,
        amount: Double?,
        collateralCurrency: String,
        collateralAmount: Double?,
        period: Int,
        ltv: Int
    ): LoanCalculationDataPresentation {
        // Nullable amounts are sent as null. Non-null Doubles go through
        // BigDecimal(toString()).toPlainString() so scientific notation never reaches the request;
        // for example, 1.0E-7 becomes "0.00000010".
        val loanNetwork = api.getLoanCalculationData(
            arrayOf(
                "operation" to "getLoanCalculate",
                "loan" to loanCurrency,
                "amount" to amount?.let { BigDecimal(it.toString()).toPlainString() },
                "collateral" to collateralCurrency,
                "collateral_amount" to collateralAmount?.let { BigDecimal(it.toString()).toPlainString() },
                "period" to period,
                "ltv" to ltv
            ).toJsonBody(autoLog = true)
        ).data

        val m = loanCalculationMapper
        val loanCur = loanNetwork.loanCurrency
        val collCur = loanNetwork.collateralCurrency
        val r = m.resources

        // The arguments are positional, so their order must match the
        // LoanCalculationDataPresentation constructor. The monthly rate is the parsed yearly rate
        // divided by 12; for example, a rate of "12" gives 1.0 before roundFloat is applied with
        // 2.
        val presentation = LoanCalculationDataPresentation(
            m.formatSpacedAmount(loanNetwork.amount, loanCur),
            m.formatSpacedAmount(loanNetwork.collateralAmount, collCur),
            r.getFormattedString(R.string.months, loanNetwork.period),
            r.getFormattedString(R.string.value_percent, loanNetwork.ltv.toString()),
            r.getFormattedString(R.string.liquidation_price_title, collCur, loanCur),
            m.formatSpacedAmount(loanNetwork.repaymentAmount, loanCur),
            m.formatSpacedAmount(loanNetwork.liquidationPrice, loanCur),
            r.getFormattedString(R.string.value_percent, loanNetwork.liquidation),
            m.formatSpacedAmount(loanNetwork.interestAmountMonth, loanCur),
            r.getFormattedString(R.string.value_percent, CommonUtils.roundFloat(CommonUtils.parseFloatSafe(loanNetwork.rate) / 12, 2).toString()),
            r.getFormattedString(R.string.value_percent, loanNetwork.rate.toString()),
            r.getFormattedString(R.string.value_percent, CommonUtils.parseFloatSafe(loanNetwork.rate).toString()),
            m.formatSpacedAmount(loanNetwork.interestAmount, loanCur),
            m.presenter.toPresentations(loanNetwork.schedule),
            loanCur
        )

        // After construction, collateralAmount is assigned the numeric value parsed from the
        // response, alongside the formatted collateral string passed positionally above.
        presentation.apply {
            this.collateralAmount = CommonUtils.parseNumber(loanNetwork.collateralAmount)
        }
        return presentation
    }

    override suspend fun getLoanDetails(loanId: Int): LoanDetailPresentation {
        // Loan, collateral and currency fields are formatted from the single getLoan response.
        // Amounts arriving as strings are parsed with parseNumber before formatWithUnit is
        // applied.
        val loanNetwork = api.getLoanDetail(
            arrayOf(
                "operation" to "getLoan",
                "loan" to loanId
            ).toJsonBody(autoLog = true)
        ).data

        val r = loanDetailMapper.resources

        // rate is passed through roundFloat with 10 and placed into value_percent, while
        // initialLtv keeps the server ltv unrounded.
        return LoanDetailPresentation(
            id = loanNetwork.id,
            prettyLoanNumber = r.getFormattedString(R.string.loan_numbered, loanNetwork.id),
            loanAmount = CommonUtils.formatWithUnit(CommonUtils.parseNumber(loanNetwork.loanAmount), loanNetwork.loanCurrency, r),
            loanCurrency = loanNetwork.loanCurrency,
            loanName = loanNetwork.loanName,
            actualCollateralAmount = CommonUtils.toPrettyCount(
                loanNetwork.collateralAmount,
                loanNetwork.collateralCurrency,
                false
            ),
            collateralName = loanNetwork.collateralName,
            actualRepaymentAmount = CommonUtils.toPrettyCount(
                loanNetwork.repaymentAmount,
                loanNetwork.loanCurrency,
                false
            ),
            rate = r.getFormattedString(R.string.value_percent, CommonUtils.roundFloat(loanNetwork.rate, 10)),
            loanPercentAmount = CommonUtils.formatWithUnit(CommonUtils.parseNumber(loanNetwork.loanPercentAmount), loanNetwork.loanCurrency, r),
            ltvGroup = LtvGroup(
                actual = CommonUtils.roundFloat(
                    if (loanNetwork.status == LoanStatus.LIQUIDATED) loanNetwork.liquidation else loanNetwork.ltv,
                    2
                ),
                marginThreshold = loanNetwork.margin,
                liquidationThreshold = loanNetwork.liquidation
            ),
            factRepaymentAmount = if (loanNetwork.status == LoanStatus.SUCCESS_REPAID) {
                // The fact repayment amount is produced only for SUCCESS_REPAID loans and is null
                // for every other status.
                CommonUtils.toPrettyCount(loanNetwork.factAmount, loanNetwork.loanCurrency, false)
            } else null,
            liquidationTitle = r.getFormattedString(R.string.liquidation_price_title, loanNetwork.collateralCurrency, loanNetwork.loanCurrency),
            liquidationPrice = CommonUtils.formatWithUnit(CommonUtils.parseNumber(loanNetwork.liquidationPrice), loanNetwork.loanCurrency, r),
            prettyPeriod = r.getFormattedString(R.string.months, loanNetwork.period),
            liquidationPercent = r.getFormattedString(R.string.value_percent, loanNetwork.liquidation),
            status = loanNetwork.status,
            nextPayment = CommonUtils.parseNumber(loanNetwork.nextPayment),
            prettyNextPayment = CommonUtils.formatWithUnit(CommonUtils.parseNumber(loanNetwork.nextPayment),loanNetwork.loanCurrency, r),
            prettyNextPaymentDate = DateTimeHelper.formatFullDate(DateTimeHelper.secondsToMillis(loanNetwork.nextPaymentDate)),
            initialLtv = loanNetwork.ltv
        )
    }

    /**
     * The schedule in the response data is converted by scheduleMapper, not by the
     * loanCalculationMapper presenter used in calculateLoanOffer.
     */
    override suspend fun getPaymentSchedule(loanId: Int): List<LoanSchedulePaymentPresentation> {
        val networkResponse = api.getLoanPaymentSchedule(
            arrayOf(
                "operation" to "getPaymentSchedule",
                "loan" to loanId
            ).toJsonBody(autoLog = true)
        )
        val dataResponse = networkResponse.data

        return scheduleMapper.toPresentations(dataResponse.schedule)
    }

    /**
     * Sends the device's default time zone ID, such as "Europe/Berlin", with getListLoans and
     * returns the data list unmapped.
     */
    suspend fun getNetworkLoans(): List<LoanNetwork> {
        val envelope = api.getLoans(
            arrayOf(
                "operation" to "getListLoans",
                "tz" to TimeZone.getDefault().id
            ).toJsonBody(autoLog = true)
        )
        return envelope.data
    }

    /**
     * Maps every network loan to a LoanModel, replacing a null status with LIQUIDATED and passing
     * the loan id as both the first and the last argument. The whole list is then handed to
     * loanDao.replaceAll in one call.
     */
    fun saveLoans(loans: List<LoanNetwork>) {
        val loanModels = loans.map { loanNetwork ->
            LoanModel(
                loanNetwork.id,
                loanNetwork.loanCurrency,
                loanNetwork.actualRepaymentAmount,
                loanNetwork.amount,
                loanNetwork.collateralCurrency,
                loanNetwork.period,
                loanNetwork.actualLtv,
                loanNetwork.margin,
                loanNetwork.liquidation,
                loanNetwork.nextPaymentDate,
                loanNetwork.creationDate,
                loanNetwork.status ?: LoanStatus.LIQUIDATED,
                loanNetwork.id
            )
        }
        loanDao.replaceAll(loanModels)
    }

    /**
     * Returns loanDao.countLoans(), read from local storage with no network request.
     */
    override fun getLoanTermDays(): Int {
        return loanDao.countLoans()
    }
}
