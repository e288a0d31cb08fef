/*
 * Injects PurchaseCryptoWithCardFragment, through onEvent, from a WithdrawalScreenContract. Four
 * raw providers read the contract's referral key, CyneRaApi, ErrorHandler and ResourceProvider,
 * and two lambdas build fresh purchase mappers over those resources. All six go to
 * PurchaseCryptoWithCardPresenterFactory, whose product is cached as the fragment's presenter. The
 * navigator is read from the contract on each call.
 */
package app.transfer;

import app.api.CyneRaApi;

import app.dialog.ErrorHandler;

import app.purchase.order.PurchaseOrderContract;

import app.storage.ResourceProvider;

import drarinor.ui.PurchaseCryptoWithCardFragment;
import drarinor.ui.PurchaseCryptoWithCardFeature;
import drarinor.ui.PurchaseCryptoWithCardPresenterFactory;

import dagger.internal.DoubleCheck;

import mappers.PurchaseInfoMapper;
import mappers.PurchaseOrderMapper;

import javax.inject.Provider;

import java.util.Objects;

import org.jetbrains.annotations.Nullable;

public final class TransferComponent implements WithdrawalEventSink {
	public DatabaseProvider DatabaseProvider;
	public Provider<PurchaseOrderMapper> cacheFactory;
	public GatewayProvider GatewayProvider;
	public OptionalProvider OptionalProvider;
	public Provider<PurchaseCryptoWithCardFeature> Provider;
	public final WithdrawalScreenContract component;
	public SettingsProvider SettingsProvider;
	public Provider<PurchaseInfoMapper> sessionFactory;

	public TransferComponent(WithdrawalScreenContract contract) {
		component = contract;
		OptionalProvider = new OptionalProvider(contract);
		GatewayProvider = new GatewayProvider(contract);
		DatabaseProvider = new DatabaseProvider(contract);
		SettingsProvider = new SettingsProvider(contract);
		// The lambdas read the SettingsProvider field when invoked, not when created, and cast its
		// untyped result; each call builds a new mapper.
		sessionFactory = () -> new PurchaseInfoMapper((ResourceProvider) SettingsProvider.get());
		cacheFactory = () -> new PurchaseOrderMapper((ResourceProvider) SettingsProvider.get());
		// Argument order is referral key, CyneRaApi, error handler, info mapper, resources, order
		// mapper; cached, so one component yields one presenter.
		Provider = DoubleCheck.provider(new PurchaseCryptoWithCardPresenterFactory(OptionalProvider, GatewayProvider, DatabaseProvider, sessionFactory, SettingsProvider, cacheFactory));
	}

	@Override
	public final void onEvent(PurchaseCryptoWithCardFragment fragment) {
		// Same presenter for every fragment passed to this component.
		fragment.presenter = Provider.get();
		PurchaseOrderContract navigator = component.getViewModel();
		Objects.requireNonNull(navigator, "Cannot return null from a non-@Nullable component method");
		fragment.navigator = navigator;
	}

	public static final class SettingsProvider
			implements Provider {
		public final WithdrawalScreenContract component;

		public SettingsProvider(WithdrawalScreenContract contract) {
			component = contract;
		}

		@Override
		public final Object get() {
			// This is the ResourceProvider that both mapper lambdas cast to; a null from getRouter
			// throws before any mapper is built.
			ResourceProvider resourceProvider = component.getRouter();
			Objects.requireNonNull(resourceProvider, "Cannot return null from a non-@Nullable component method");
			return resourceProvider;
		}
	}

	public static final class DatabaseProvider
			implements Provider {
		public final WithdrawalScreenContract component;

		public DatabaseProvider(WithdrawalScreenContract contract) {
			component = contract;
		}

		@Override
		public final Object get() {
			ErrorHandler errorHandler = component.getNavigator();
			Objects.requireNonNull(errorHandler, "Cannot return null from a non-@Nullable component method");
			return errorHandler;
		}
	}

	public static final class GatewayProvider
			implements Provider {
		public final WithdrawalScreenContract component;

		public GatewayProvider(WithdrawalScreenContract contract) {
			component = contract;
		}

		@Override
		public final Object get() {
			CyneRaApi cyneRaApi = component.getStrings();
			Objects.requireNonNull(cyneRaApi, "Cannot return null from a non-@Nullable component method");
			return cyneRaApi;
		}
	}

	public static final class OptionalProvider
			implements Provider {
		public final WithdrawalScreenContract component;

		public OptionalProvider(WithdrawalScreenContract contract) {
			component = contract;
		}

		/**
		 * Unlike the other providers this one does no null check, so a null referral key reaches
		 * the presenter factory as null.
		 */
		@Override
		@Nullable
		public final Object get() {
			return component.getReferralKey();
		}
	}
}
