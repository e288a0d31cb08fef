/*
 * Builds data-layer repositories on demand for WithdrawalFeatureDeps from four inputs: a
 * ServiceProvider with three remote APIs, a DepositComponent with DAOs and a database holder, a
 * SessionStore and a ResourceProvider. Nothing is cached: each getter creates a new repository
 * with new mappers and formatters, so two calls never return the same object. Upstream getters are
 * null-checked in the order they are called, and a null throws NullPointerException before the
 * repository is constructed. Getter names often differ from what they return, so go by the return
 * type.
 */
package app.wallet;

import app.account.mapper.AccountDetailMapper;
import app.account.mapper.AccountNetworkMapper;
import app.account.mapper.AccountPresentationMapper;
import app.account.mapper.AccountResourcesHolder;

import app.accounts.AccountsDao;
import app.accounts.CommonAmountsDao;
import app.accounts.DepositsDao;
import app.accounts.LoansDao;
import app.accounts.TranslationDao;

import app.api.AccountService;
import app.api.AuthService;
import app.api.CardService;
import app.api.CyneRaApi;
import app.api.DepositService;
import app.api.HelpCenterService;
import app.api.JetApi;
import app.api.LoanApi;
import app.api.LoanTextsService;
import app.api.StoryApi;
import app.api.SurveyApi;
import app.api.TranslationsApi;
import app.api.UserApi;

import app.loan.schedule.ColoredPairFormatter;
import app.loan.schedule.DepositStatusSwitchMap1;
import app.loan.schedule.DepositStatusSwitchMap2;
import app.loan.schedule.DepositStatusSwitchMap3;
import app.loan.schedule.LoanResources;
import app.loan.schedule.LoanSchedulePresenter;
import app.loan.schedule.PaymentResources;
import app.loan.schedule.ReferralsMapper;
import app.loan.schedule.ScheduleResources;
import app.loan.schedule.SpacedAmountFormatter;
import app.loan.schedule.StatusResources;
import app.loan.schedule.SummaryResources;

import app.mapping.ArticleMapper;
import app.mapping.ArticleMapperHolder;
import app.mapping.ArticleResources;
import app.mapping.ArticleStrings;
import app.mapping.GsonProvider;

import app.network.ServiceProvider;

import app.crypto.AesGcmEncryptor;
import app.crypto.CipherDecoder;

import app.deposit.di.DepositComponent;

import app.storage.ResourceProvider;
import app.storage.SessionStore;

import app.viewer.ViewerUtils;

import api.remote.CardApi;
import api.remote.ServicesApi;

import calculation.DepositCalculator;

import database.DatabaseHolder;

import deposits.status.DepositStatusMappings;

import java.util.Objects;

import repo.AccountRepositoryImpl;
import repo.AuthRepositoryImpl;
import repo.CardRepositoryImpl;
import repo.DepositsRepositoryImpl;
import repo.HelpCenterRepositoryImpl;
import repo.InfoRepositoryImpl;
import repo.LoansRepositoryImpl;
import repo.PurchaseCryptoRepositoryImpl;
import repo.ServicesRepositoryImpl;
import repo.StoriesRepositoryImpl;
import repo.SurveyRepositoryImpl;
import repo.TranslationsRepositoryImpl;
import repo.UserRepositoryImpl;

import mapper.CryptoPurchaseMapper;

import mappers.LoanModelMapper;

import replenishment.ReplenishmentMapper;


public final class WalletComponent implements WithdrawalFeatureDeps {
	/**
	 * Handed to the resource, string and formatter helpers of the card, loan, services and account
	 * repositories.
	 */
	public final ResourceProvider context;

	/**
	 * Supplies the DAOs and the database holder; every use is null-checked.
	 */
	public final DepositComponent dependencies;

	public final ServiceProvider component;

	/**
	 * Passed as is to most repositories; the help center, loan, deposit, account and crypto
	 * purchase ones do not receive it.
	 */
	public final SessionStore module;

	public WalletComponent(ServiceProvider serviceProvider, DepositComponent depositComponent, SessionStore sessionStore, ResourceProvider resourceProvider) {
		component = serviceProvider;
		module = sessionStore;
		dependencies = depositComponent;
		context = resourceProvider;
	}

	/**
	 * Uses the primary and secondary APIs plus a new ReferralsMapper; getUserProfile and
	 * getInstantWithdraw both call it, and each gets its own instance.
	 */
	public final UserRepositoryImpl createUserRepository() {
		CardApi cardApi = component.getPrimaryApi();
		Objects.requireNonNull(cardApi, "Cannot return null from a non-@Nullable component method");
		ServicesApi servicesApi = component.getSecondaryApi();
		// Each check runs right after its getter, so a null secondary API throws after the primary
		// API has already been fetched.
		Objects.requireNonNull(servicesApi, "Cannot return null from a non-@Nullable component method");
		SessionStore sessionStore = module;
		ReferralsMapper referralsMapper = new ReferralsMapper();
		return new UserRepositoryImpl(cardApi, servicesApi, sessionStore, referralsMapper);
	}

	@Override
	public final SurveyApi getCommission() {
		ServicesApi servicesApi = component.getSecondaryApi();
		Objects.requireNonNull(servicesApi, "Cannot return null from a non-@Nullable component method");
		SessionStore sessionStore = module;
		return new SurveyRepositoryImpl(servicesApi, sessionStore);
	}

	@Override
	public final TranslationsApi getInstantWithdraw() {
		CardApi cardApi = component.getPrimaryApi();
		Objects.requireNonNull(cardApi, "Cannot return null from a non-@Nullable component method");
		TranslationDao translationDao = dependencies.getDepositApi();
		Objects.requireNonNull(translationDao, "Cannot return null from a non-@Nullable component method");
		SessionStore sessionStore = module;
		// The translations repository gets its own new user repository, a different object from
		// any that getUserProfile returns.
		return new TranslationsRepositoryImpl(cardApi, translationDao, sessionStore, createUserRepository(), new LoanSchedulePresenter());
	}

	@Override
	public final AuthService getPaymentMethods() {
		CardApi cardApi = component.getPrimaryApi();
		Objects.requireNonNull(cardApi, "Cannot return null from a non-@Nullable component method");
		SessionStore sessionStore = module;
		DatabaseHolder databaseHolder = dependencies.getDepositMapper();
		Objects.requireNonNull(databaseHolder, "Cannot return null from a non-@Nullable component method");
		// Needs the deposit component's database holder as well as the primary API and session
		// store.
		return new AuthRepositoryImpl(cardApi, sessionStore, databaseHolder);
	}

	@Override
	public final CyneRaApi getReferral() {
		// Fully qualified because this method returns app.api.CyneRaApi, a different type
		// with the same simple name.
		api.remote.CyneRaApi api = component.getTertiaryApi();
		Objects.requireNonNull(api, "Cannot return null from a non-@Nullable component method");
		// Only the tertiary API is used; two separate CryptoPurchaseMapper instances fill the
		// second and fourth slots, and the decoder wraps a new AesGcmEncryptor.
		return new PurchaseCryptoRepositoryImpl(
				api, new CryptoPurchaseMapper(),
				new ViewerUtils(), new CryptoPurchaseMapper(),
				new CipherDecoder(new AesGcmEncryptor()));
	}

	@Override
	public final CardService getWalletBalance() {
		CardApi cardApi = component.getPrimaryApi();
		Objects.requireNonNull(cardApi, "Cannot return null from a non-@Nullable component method");
		// Article resources and article strings are both built over the same context.
		return new CardRepositoryImpl(
				cardApi, new ArticleResources(context),
				module, new ArticleStrings(context));
	}

	@Override
	public final LoanApi getLimits() {
		CardApi cardApi = component.getPrimaryApi();
		Objects.requireNonNull(cardApi, "Cannot return null from a non-@Nullable component method");
		LoansDao loansDao = dependencies.getDepositRepository();
		Objects.requireNonNull(loansDao, "Cannot return null from a non-@Nullable component method");
		// Three separate LoanSchedulePresenter instances are created per call, one inside the
		// SpacedAmountFormatter and two passed directly; four of the helpers read the context.
		return new LoansRepositoryImpl(cardApi, loansDao,
				new LoanModelMapper(),
				new SpacedAmountFormatter(context, new LoanSchedulePresenter()),
				new StatusResources(context),
				new LoanSchedulePresenter(),
				new LoanSchedulePresenter(),
				new PaymentResources(context), new LoanResources(context));
	}

	@Override
	public final StoryApi getTransactions() {
		ServicesApi servicesApi = component.getSecondaryApi();
		Objects.requireNonNull(servicesApi, "Cannot return null from a non-@Nullable component method");
		SessionStore sessionStore = module;
		return new StoriesRepositoryImpl(servicesApi, sessionStore);
	}

	@Override
	public final LoanTextsService getFees() {
		CardApi cardApi = component.getPrimaryApi();
		Objects.requireNonNull(cardApi, "Cannot return null from a non-@Nullable component method");
		SessionStore sessionStore = module;
		return new InfoRepositoryImpl(cardApi, sessionStore, new ViewerUtils());
	}

	@Override
	public final DepositService getNavigation() {
		CardApi cardApi = component.getPrimaryApi();
		Objects.requireNonNull(cardApi, "Cannot return null from a non-@Nullable component method");
		DepositsDao depositsDao = dependencies.getDepositCalculator();
		Objects.requireNonNull(depositsDao, "Cannot return null from a non-@Nullable component method");
		// The DAO comes from getDepositCalculator, and the status mappings, the three switch maps
		// and the calculator are all new on each call.
		return new DepositsRepositoryImpl(cardApi, depositsDao,
				new DepositStatusMappings(),
				new DepositStatusSwitchMap1(),
				new DepositStatusSwitchMap2(),
				new DepositStatusSwitchMap3(),
				new DepositCalculator());
	}

	@Override
	public final HelpCenterService getEvents() {
		ServicesApi servicesApi = component.getSecondaryApi();
		Objects.requireNonNull(servicesApi, "Cannot return null from a non-@Nullable component method");
		// Uses only the secondary API and no session store; two separate ArticleMapper instances
		// are made, one wrapped in the holder and one passed directly.
		return new HelpCenterRepositoryImpl(servicesApi, new ArticleMapperHolder(new ArticleMapper()),
				new GsonProvider(), new ArticleMapper());
	}

	@Override
	public final JetApi getResources2() {
		ServicesApi servicesApi = component.getSecondaryApi();
		Objects.requireNonNull(servicesApi, "Cannot return null from a non-@Nullable component method");
		SessionStore sessionStore = module;
		// Summary resources and the colored pair formatter both read the context.
		return new ServicesRepositoryImpl(servicesApi, sessionStore, new SummaryResources(context), new ColoredPairFormatter(context));
	}

	@Override
	public final AccountService getAnalytics3() {
		CardApi cardApi = component.getPrimaryApi();
		Objects.requireNonNull(cardApi, "Cannot return null from a non-@Nullable component method");
		AccountsDao accountsDao = dependencies.getDepositDao();
		Objects.requireNonNull(accountsDao, "Cannot return null from a non-@Nullable component method");
		CommonAmountsDao commonAmountsDao = dependencies.getSearchFilter();
		Objects.requireNonNull(commonAmountsDao, "Cannot return null from a non-@Nullable component method");
		// The two DAOs come from getDepositDao and getSearchFilter and are checked in that order;
		// the context feeds three of the helpers.
		return new AccountRepositoryImpl(cardApi, accountsDao, commonAmountsDao, new AccountPresentationMapper(context), new AccountNetworkMapper(), new AccountDetailMapper(), new AccountResourcesHolder(context), new ScheduleResources(context), new ReplenishmentMapper());
	}

	@Override
	public final UserApi getUserProfile() {
		// Returns a new user repository on every call.
		return createUserRepository();
	}
}
