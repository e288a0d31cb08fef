/*
 * Runs one deferred action picked by an integer opcode, the same way as the other dispatch
 * runnable but with its own set of cases. run() casts the stored target and argument to the types
 * each case expects. The camera cases remove capture callbacks, send an exposure precapture
 * trigger, reset a use case, or release a camera and then link the release result to a completer.
 * Other cases pass player state updates through a pending-operation counter. Some swap in a new
 * Surface, complete a task source, or move UI controls to a selected or matching item. An
 * unmatched opcode goes to the overlay presenter in the default branch.
 */
package app.dispatch;

import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.hardware.camera2.CaptureRequest;
import android.os.Looper;
import android.view.Surface;
import android.view.View;
import android.widget.ScrollView;

import androidx.camera.core.UseCase;
import androidx.camera.core.e1_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ixrevan.sns.presentation.screen.questionnary.SNSQuestionnaireFragment;
import com.ixrevan.sns.prooface.presentation.SNSLiveness3dFaceFragment;
import com.landedor.entity.Stateful;
import com.landedor.entity.account.AccountPresentation;

import accountinput.AccountInputBinding;
import account.statement.AccountStatementFragment;
import accountstatement.AccountStatementViewModel;
import e8.i1_2;
import e8.u1_2;
import screens.FragmentJetFiltersBinding;
import gb.j6_2;
import app.fragment.click.JetFiltersFragment;
import app.loans.ui.LoansFragment;
import loans.LoansViewModel;
import app.main.MainFragment;
import export.PeriodPresentation;
import card.replenishment.CardReplenishmentFragment;
import replenishment.CardReplenishmentViewModel;
import withdrawal.WithdrawalFragment;

import io.intercom.android.sdk.helpcenter.webview.HelpCenterWebViewInterface;
import io.intercom.android.sdk.overlay.OverlayPresenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/** Runs one of several deferred actions, chosen by {@code opcode}, on {@code target} with {@code argument}. */
public final class CameraTaskRunnable implements Runnable {
    /**
     * Selects the case in run(). Values with no case of their own run the default branch.
     */
    public final int opcode;
    public final Object target;
    public final Object argument;

    /**
     * General constructor. The opcode comes after target and argument, and all three are fixed
     * from then on.
     */
    public CameraTaskRunnable(Object target, Object argument, int opcode) {
        this.opcode = opcode;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Constructor for opcode 2 only. The callback is stored as the argument and the capture result
     * as the target, which is the order that case 2 reads them back.
     */
    public CameraTaskRunnable(u.e callback, u.g_2 captureResult) {
        this.opcode = 2;
        this.argument = callback;
        this.target = captureResult;
    }

    @Override
    public final void run() {
        // Set by cases 17 and 18 to the index they found, or -1 when nothing matched.
        int i;
        switch (this.opcode) {
            case 0: {
                n_2 cameraControl = (n_2) this.target;
                n_2.a_2 callbackSet = cameraControl.n;
                u.e callback = (u.e) this.argument;
                // The callback is removed from both a and b, so it drops out of both sets even if
                // it was only in one.
                callbackSet.a.remove(callback);
                callbackSet.b.remove(callback);
                return;
            }
            case 1: {
                n_2 cameraControl = (n_2) this.target;
                s2.b_2.a_2 completer = (s2.b_2.a_2) this.argument;
                t0_2 captureControl = cameraControl.g;
                // When the c flag is false, no request is sent, and a non-null completer is failed
                // at once.
                if (!captureControl.c) {
                    if (completer != null) {
                        completer.e(new androidx.camera.core.i_2("Camera is not active."));
                    }
                    return;
                }
                u.p_2.a_2 builder = new u.p_2.a_2();
                builder.c = 1;
                builder.e = true;
                u.o0_2 options = u.o0_2.z();
                CaptureRequest.Key<Integer> key = CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER;
                // The value 1 for CONTROL_AE_PRECAPTURE_TRIGGER is
                // CONTROL_AE_PRECAPTURE_TRIGGER_START, which starts the auto-exposure precapture
                // sequence.
                Integer value = 1;
                options.B(q.b_2.y(key), value);
                builder.c(new q.b_2(u.r0_2.y(options)));
                // s0_2 wraps the completer, so the request's own callback settles it later.
                builder.b(new s0_2(completer));
                captureControl.a.g(Collections.singletonList(builder.e()));
                return;
            }
            case 2: {
                u.e callback = (u.e) this.argument;
                u.g_2 captureResult = (u.g_2) this.target;
                callback.b(captureResult);
                return;
            }
            case 3: {
                u_2 camera = (u_2) this.target;
                UseCase useCase = (UseCase) this.argument;
                boolean flag = u_2.v;
                Objects.requireNonNull(camera);
                camera.o("Use case " + useCase + " RESET", null);
                // The use case's b is stored again under the same h()+hashCode() key that
                // registration uses. The camera is then updated, and t() runs only when d equals
                // 4.
                camera.a.g(useCase.h() + useCase.hashCode(), useCase.b);
                camera.w(false);
                camera.y();
                if (camera.d == 4) {
                    camera.t();
                    return;
                }
                return;
            }
            case 4: {
                u_2 camera = (u_2) this.target;
                s2.b_2.a_2 completer = (s2.b_2.a_2) this.argument;
                // The release future is created once. If d is 8 it is an immediate null future
                // from x.e.d. Otherwise it comes from s2.b_2.a. Later calls reuse the stored
                // future.
                if (camera.o == null) {
                    if (camera.d != 8) {
                        camera.o = s2.b_2.a(new l_2(camera, 1));
                    } else {
                        camera.o = x.e.d(null);
                    }
                }
                od.a_2 releaseFuture = camera.o;
                // Indexes 0 and 1 assert that i is null, move to state 7 and call p(). Indexes 2
                // and 4 to 6 call p() only if g.a() returns true. Index 3 calls m(true). Any other
                // index only logs that release was ignored.
                switch (v_2.c(camera.d)) {
                    case 0:
                    case 1:
                        bg.b_2.k(camera.i == null, null);
                        camera.x(7);
                        bg.b_2.k(camera.r(), null);
                        camera.p();
                        break;
                    case 2:
                    case 4:
                    case 5:
                    case 6:
                        boolean closing = camera.g.a();
                        camera.x(7);
                        if (closing) {
                            bg.b_2.k(camera.r(), null);
                            camera.p();
                            break;
                        }
                        break;
                    case 3:
                        camera.x(7);
                        camera.m(true);
                        break;
                    default:
                        camera.o(android.support.v4.media.b_2.f("release() ignored due to being in state: ")
                                .append(androidx.fragment.app.z0_2.g(camera.d)).toString(), null);
                        break;
                }
                // Whatever branch ran, the completer is tied to the shared release future.
                // Repeated releases therefore all finish together.
                x.e.f(releaseFuture, completer);
                return;
            }
            case 5: {
                androidx.camera.core.t0_2.e surfaceProvider = (androidx.camera.core.t0_2.e) this.target;
                surfaceProvider.a((e1_2) this.argument);
                return;
            }
            case 6: {
                p3.a_2 consumer = (p3.a_2) this.target;
                Surface surface = (Surface) this.argument;
                consumer.accept(new androidx.camera.core.f_2(4, surface));
                return;
            }
            case 7: {
                g3.f_2.e fontCallback = (g3.f_2.e) this.target;
                fontCallback.e((Typeface) this.argument);
                return;
            }
            case 8: {
                i4.s_2.c_2 listener = ((i4.p_2) this.target).a;
                // This list is created and thrown away. Only listener.a() has any effect.
                new ArrayList<>(0);
                listener.a();
                return;
            }
            case 9: {
                e8.h0_2 player = (e8.h0_2) this.target;
                e8.l0_2.d_2 update = (e8.l0_2.d_2) this.argument;
                // H counts updates still waiting. It goes down by update.c, and the update is
                // applied only when the count reaches 0. For example, H=2 with c=1 leaves 1 and
                // nothing is applied.
                int pending = player.H - update.c;
                player.H = pending;
                // I, J and K are taken from each update even while the count is above zero, so the
                // values carry over to the update that finally reaches zero.
                if (update.d) {
                    player.I = update.e;
                    player.J = true;
                }
                if (update.f) {
                    player.K = update.g;
                }
                if (pending == 0) {
                    u1_2 timeline = update.b.a;
                    // When the stored timeline's r() returns false but the new one's returns true,
                    // k0 is reset to -1 and l0 to 0.
                    if (!player.j0.a.r() && timeline.r()) {
                        player.k0 = -1;
                        player.l0 = 0;
                    }
                    if (!timeline.r()) {
                        List timelines = Arrays.asList(((i1_2) timeline).j);
                        // There must be exactly one new timeline for each entry in o, and that is
                        // checked before each entry's b is replaced at the same index.
                        aa.a_2.e(timelines.size() == player.o.size());
                        for (int index = 0; index < timelines.size(); index++) {
                            ((e8.h0_2.d_2) player.o.get(index)).b = (u1_2) timelines.get(index);
                        }
                    }
                    long position = -9223372036854775807L;
                    boolean changed;
                    if (player.J) {
                        // A change is detected when either b or d differs from j0's b and r. A
                        // change is only looked for while J is set.
                        if (!update.b.b.equals(player.j0.b) || update.b.d != player.j0.r) {
                            changed = true;
                        } else {
                            changed = false;
                        }
                        if (changed) {
                            // When r() is true or b.a() holds, the update's own d is used as the
                            // position. Otherwise p0 works it out from the timeline.
                            if (timeline.r() || update.b.b.a()) {
                                position = update.b.d;
                            } else {
                                e8.e1_2 info = update.b;
                                position = player.p0(timeline, info.b, info.d);
                            }
                        }
                    } else {
                        position = -9223372036854775807L;
                        changed = false;
                    }
                    // J is cleared before y0 runs, so the next batch has to set it again.
                    player.J = false;
                    player.y0(update.b, 1, player.K, false, changed, player.I, position, -1);
                    return;
                }
                return;
            }
            case 10: {
                g8.k_2.a_2 dispatcher = (g8.k_2.a_2) this.target;
                String text = (String) this.argument;
                g8.k_2 listener = dispatcher.b;
                int level = aa.g0_2.a;
                listener.c(text);
                return;
            }
            case 11: {
                g8.k_2.a_2 dispatcher = (g8.k_2.a_2) this.target;
                i8.e counters = (i8.e) this.argument;
                g8.k_2 listener = dispatcher.b;
                int level = aa.g0_2.a;
                listener.A(counters);
                return;
            }
            case 12: {
                j8.b_2.e reference = (j8.b_2.e) this.target;
                e8.o0_2 format = (e8.o0_2) this.argument;
                j8.b_2 manager = reference.this$0;
                // Nothing is acquired when p is 0 or the reference's c flag is already set.
                // Otherwise b comes from g() on looper t, and the reference is added to n.
                if (manager.p != 0 && !reference.c) {
                    Looper looper = manager.t;
                    // The looper must already be set, or requireNonNull throws here.
                    Objects.requireNonNull(looper);
                    reference.b = manager.g(looper, reference.a, format, false);
                    reference.this$0.n.add(reference);
                    return;
                }
                return;
            }
            case 13: {
                ca.j_2 view = (ca.j_2) this.target;
                SurfaceTexture surfaceTexture = (SurfaceTexture) this.argument;
                SurfaceTexture oldSurfaceTexture = view.g;
                Surface oldSurface = view.h;
                Surface surface = new Surface(surfaceTexture);
                view.g = surfaceTexture;
                view.h = surface;
                // Every listener gets the new surface before the old texture and surface are
                // released below.
                for (ca.j_2.b_2 listener : view.a) {
                    listener.k(surface);
                }
                if (oldSurfaceTexture != null) {
                    oldSurfaceTexture.release();
                }
                if (oldSurface != null) {
                    oldSurface.release();
                    return;
                }
                return;
            }
            case 14: {
                qf.q_2 task = (qf.q_2) this.target;
                sb.j_2 taskCompletionSource = (sb.j_2) this.argument;
                Objects.requireNonNull(task);
                try {
                    // Any Exception thrown by task.a() goes to the completion source's a() instead
                    // of escaping run().
                    taskCompletionSource.b(task.a());
                    return;
                } catch (Exception exception) {
                    taskCompletionSource.a(exception);
                    return;
                }
            }
            case 15: {
                SNSQuestionnaireFragment fragment = (SNSQuestionnaireFragment) this.target;
                View item = (View) this.argument;
                SNSQuestionnaireFragment.Companion companion = SNSQuestionnaireFragment.f;
                ScrollView scrollView = fragment.Q();
                if (scrollView != null) {
                    // Scrolls smoothly to the item's top, with x fixed at 0. Nothing happens when
                    // Q() returns null.
                    scrollView.smoothScrollTo(0, item.getTop());
                    return;
                }
                return;
            }
            case 16: {
                SNSLiveness3dFaceFragment fragment = (SNSLiveness3dFaceFragment) this.target;
                ok.h_2 result = (ok.h_2) this.argument;
                SNSLiveness3dFaceFragment.Companion companion = SNSLiveness3dFaceFragment.Companion;
                View progress = fragment.S();
                if (progress != null) {
                    // The progress view is hidden (8 is GONE) before the result is reported, if
                    // the view exists.
                    progress.setVisibility(8);
                }
                rk.d_2 viewModel = fragment.I();
                Boolean flag = result.e();
                // A null e() counts as false. For example, answer "RED" with a null flag gives
                // yi.e0_2.e.a, not b_2.a.
                boolean flagged = flag != null ? flag.booleanValue() : false;
                String answer = result.d();
                // "GREEN" always maps to g_2.a. "RED" maps to b_2.a only when the flag is true.
                // Any other answer maps to e.a.
                viewModel.d(j6_2.a(answer, "GREEN") ? yi.e0_2.g_2.a
                        : j6_2.a(answer, "RED") && flagged ? yi.e0_2.b_2.a : yi.e0_2.e.a, answer);
                return;
            }
            case 17: {
                AccountStatementFragment fragment = (AccountStatementFragment) this.target;
                AccountStatementViewModel.State state = (AccountStatementViewModel.State) this.argument;
                AccountStatementFragment.Companion companion = AccountStatementFragment.Companion;
                RecyclerView recyclerView = fragment.getBinding().recyclerView;
                Iterator<Stateful<PeriodPresentation>> it = state.periods.iterator();
                int position = 0;
                while (true) {
                    // Finds the index of the first selected period. For example, [unselected,
                    // selected] gives 1. It gives -1 when none is selected, and that value is
                    // still passed to m0.
                    if (!it.hasNext()) {
                        i = -1;
                        break;
                    } else if (it.next().isSelected()) {
                        i = position;
                        break;
                    } else {
                        position++;
                    }
                }
                recyclerView.m0(i);
                return;
            }
            case 18: {
                AccountInputBinding binding = (AccountInputBinding) this.target;
                CardReplenishmentViewModel.State state = (CardReplenishmentViewModel.State) this.argument;
                CardReplenishmentFragment.Companion companion = CardReplenishmentFragment.Companion;
                ViewPager2 viewPager = binding.pager;
                Iterator<AccountPresentation> it = state.accounts.iterator();
                int position = 0;
                while (true) {
                    // Finds the index of the first account whose currency is "EUR". For example,
                    // [USD, EUR] gives 1. When there is no EUR account, -1 is passed to
                    // viewPager.d.
                    if (!it.hasNext()) {
                        i = -1;
                        break;
                    } else if (j6_2.a(it.next().getCurrency(), "EUR")) {
                        i = position;
                        break;
                    } else {
                        position++;
                    }
                }
                viewPager.d(i, false);
                return;
            }
            case 19: {
                JetFiltersFragment fragment = (JetFiltersFragment) this.target;
                FragmentJetFiltersBinding binding = (FragmentJetFiltersBinding) this.argument;
                JetFiltersFragment.Companion companion = JetFiltersFragment.Companion;
                // The three filter views are bound in a fixed order. The final true is passed
                // through to bindFilters.
                fragment.bindFilters(binding.firstFilter, binding.secondFilter, binding.thirdFilter, true);
                return;
            }
            case 20: {
                ViewPager2 viewPager = (ViewPager2) this.target;
                LoansFragment fragment = (LoansFragment) this.argument;
                sy.h_2<Object>[] properties = LoansFragment.delegatedProperties;
                // Jumps to the view model's currentPage, passing false as d's second parameter.
                viewPager.d(((LoansViewModel.State) ((zy.f0_2) fragment.getViewModel().getState()).getValue()).currentPage,
                        false);
                return;
            }
            case 21: {
                BottomNavigationView bottomNavigationView = (BottomNavigationView) this.target;
                // Selects the item whose id is stored in the fragment's navState field.
                bottomNavigationView.setSelectedItemId(((MainFragment) this.argument).navState);
                return;
            }
            case 22: {
                WithdrawalFragment fragment = (WithdrawalFragment) this.target;
                String text = (String) this.argument;
                WithdrawalFragment.Companion companion = WithdrawalFragment.Companion;
                fragment.getBinding().valueText.setText(text);
                return;
            }
            case 23:
                HelpCenterWebViewInterface.b((HelpCenterWebViewInterface) this.target, (Map) this.argument);
                return;
            default:
                // Also reached by any opcode that matches no case above, so both objects must then
                // be an OverlayPresenter and a View.
                OverlayPresenter.a((OverlayPresenter) this.target, (View) this.argument);
                return;
        }
    }
}
