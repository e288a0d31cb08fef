/*
 * Adapts a single target object to a dozen callback interfaces, so one small class can stand in
 * wherever any of them is expected. Each instance pairs the target with an integer kind. Each
 * method casts target to the type it needs, and the methods shared by several uses
 * (attachCompleter, createFragment, invoke) switch on kind to pick both the cast and the action.
 * Nothing is stored beyond the two final fields, so the caller must build each instance with a
 * kind and target type matching the method that will be called, or the cast fails with
 * ClassCastException.
 */
package app.dispatch;

import android.os.Bundle;

import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.Fragment;

import com.intercom.composer.input.Input;
import com.intercom.composer.input.text.SendTextCallback;
import com.ixrevan.sns.core.android.PickerLifecycleObserver;
import com.landedor.entity.card.Card;

import io.intercom.android.sdk.conversation.composer.textinput.TextInputManager;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;

import account.detail.DetailAccountFragment;
import app.analytics.BundleReceiver;
import app.bundle.BundleBuilder;
import app.common.ui.FormMode;
import app.concurrent.FutureAdapter;
import app.deposit.model3.DepositDetailPresentation;
import app.events.Flags;
import app.events.ListenerGroup;
import app.executors.BackgroundExecutors;
import app.functions.Mapper;
import app.futures.DeferrableSurface;
import app.guard.SyncGuard;
import app.hooks.ScreenCreator;
import app.listeners.PlaybackListener;
import app.logging.Logger2;
import app.norvodex.UpdatePasscodeFragment;
import app.player.PlayerHost;
import app.player.UseCase;
import app.reflect.PropertyRef;
import app.scheduling.Scheduler;
import app.scheduling.WorkStore;
import app.state.StateHolder;
import app.storage.StorageManager;
import app.tuples.Pair2;
import app.work.CompletionListener;
import app.work.PendingWork;
import app.work.ResultMapper;
import card.replenishment.CardReplenishmentFragment;
import deposit.about.ui.DepositAboutFragment;
import qrscanner.QrScannerFragment;

public final class CallbackAdapter implements 
        FutureAdapter.Resolver,
        Mapper,
        SyncGuard.Section,
        Scheduler.Action,
        ListenerGroup.IterationFinished,
        ListenerGroup.Event,
        BundleReceiver,
        ResultMapper,
        ActivityResultCallback,
        ScreenCreator,
        CompletionListener,
        SendTextCallback {
   /**
    * Each method casts this to its own expected type, so its real type depends on which interface
    * method the instance will serve.
    */
   public final Object target;
   /**
    * Only the switching methods read this selector; every other method ignores it, so any value
    * works for them.
    */
   public final int kind;

   @Override
   public void onActivityResult(Object result) {
      PickerLifecycleObserver.a_2 pickerCallback = (PickerLifecycleObserver.a_2)this.target;
      // The log line carries the callback's field a and is written before the result reaches d, so
      // the entry precedes whatever d does with it.
      StringBuilder message = android.support.v4.media.b_2.f("PickerLifecycleObserver.callback: ");
      message.append(pickerCallback.a);
      Logger2.log(message.toString());
      pickerCallback.d.invoke(result);
   }

   @Override
   public Object loadState() {
      return ((WorkStore)this.target).loadState();
   }

   @Override
   public Object apply(Object database) {
      ((StorageManager)target).refresh();
      return  null;
   }

   @Override
   public void saveState(Bundle state) {
       ((StateHolder)this.target).listener.saveState(state);
   }

   @Override
   public void dispatchResult(Object listener, Flags flags) {
      PlayerHost host = (PlayerHost)this.target;
      UseCase.Listener playerListener = (UseCase.Listener)listener;
      // The host is only null-checked; the event passed on is built from the flags alone.
      Objects.requireNonNull(host);
      playerListener.onEvents(new UseCase.Events(flags));
   }

   @Override
   public Object map(PendingWork work) {
       CountDownLatch latch = (CountDownLatch)this.target;
       ExecutorService executor = BackgroundExecutors.executor;
      // Each call releases one count, so a latch created with count 3 lets await return only after
      // three pieces of work have been mapped.
      latch.countDown();
      return null;
   }

   @Override
   public void onComplete(PendingWork work) {
       androidx.camera.core.n0_2 image = (androidx.camera.core.n0_2) this.target;
       PropertyRef<Object>[] properties = QrScannerFragment.delegatedProperties;
      // Closes the target as soon as the work completes, without looking at the work.
      image.close();
   }

   @Override
   public Object attachCompleter(FutureAdapter.Completer completer) {
      // Kind 0 stores the completer on a CaptureSession and any other kind on a DeferrableSurface,
      // in both cases while holding that object's lock; the returned string only labels the
      // future.
      switch(this.kind) {
      case 0:
         CaptureSession session = (CaptureSession)this.target;
         synchronized(session.lock){session.startStreamingCompleter=completer;return "StartStreamingFuture[session=" + session + "]";}
      default:
         DeferrableSurface surface = (DeferrableSurface)this.target;
         synchronized(surface.lock){surface.terminationCompleter=completer;}return "DeferrableSurface-termination(" + surface + ")";
      }
   }

   @Override
   public void textToBeSent(Input input, CharSequence sequence) {
      TextInputManager.b((TextInputManager)this.target, input, sequence);
   }

   @Override
   public Object createFragment(Object factory) {
      Card card;
      DepositDetailPresentation depozit;
      String account;
      FormMode purpose;
      // Kind 11 builds the card replenishment screen; every other kind, including 12 and 13,
      // reaches the account screen and casts target to String.
      switch(this.kind) {
      case 11:
         card = (Card)this.target;
         androidx.fragment.app.v_2 cardFactory = (androidx.fragment.app.v_2)factory;
         CardReplenishmentFragment.Companion cardCompanion = CardReplenishmentFragment.Companion;
         // The companion is fetched only for the null check; the fragment comes from its
         // no-argument constructor and gets the card through its arguments bundle under key
         // arg_card.
         Objects.requireNonNull(cardCompanion);
         Fragment cardFragment = new CardReplenishmentFragment();
         Pair2 cardArg = new Pair2<>("arg_card", card);
         cardFragment.setArguments(BundleBuilder.build(cardArg));
         return cardFragment;
      // kind 12 moved to app.deposits.DepositAboutScreenFactory
      // kind 13 moved to app.navigation.PasscodeScreenFactory
      default:
         account = (String)this.target;
         androidx.fragment.app.v_2 accountFactory = (androidx.fragment.app.v_2)factory;
         DetailAccountFragment.Companion accountCompanion = DetailAccountFragment.Companion;
         Objects.requireNonNull(accountCompanion);
         Fragment accountFragment = new DetailAccountFragment();
         // The account id travels the same way, under key arg_selected_account_id.
         Pair2 accountArg = new Pair2<>("arg_selected_account_id", account);
         accountFragment.setArguments(BundleBuilder.build(accountArg));
         return accountFragment;
      }
   }

   @Override
   public void invoke(Object listener) {
      // Kind 6 passes the target list to onItemsChanged of a player listener; any other kind
      // ignores target and calls onPlaybackEvent on a PlaybackListener.
      switch(this.kind) {
      case 6:
         List items = (List)this.target;
         UseCase.Listener playerListener = (UseCase.Listener)listener;
         playerListener.onItemsChanged(items);
         return;
      default:
          PlaybackListener playbackListener = (PlaybackListener) listener;
          playbackListener.onPlaybackEvent();
      }
   }

   /**
    * Nothing is validated here, so a kind that does not match the target type only surfaces at the
    * first cast.
    */
   public CallbackAdapter(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }
}
