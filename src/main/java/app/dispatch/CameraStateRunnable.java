/*
 * Runs one deferred action picked by an integer opcode, so that a single Runnable type can carry
 * many small callbacks. The constructor stores a target object, an argument and the opcode, and
 * run() casts both objects to the types its case expects. A case that gets objects of the wrong
 * type fails with a ClassCastException. Most cases hand the argument straight to a method on the
 * target. The camera cases are longer: one sends an autofocus trigger, and another detaches use
 * cases and may then close the camera. Any opcode outside 0 to 18 goes to the default branch.
 */
package app.dispatch;

import android.hardware.camera2.CaptureRequest;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ScrollView;

import androidx.camera.core.UseCase;
import androidx.viewpager2.widget.ViewPager2;

import com.ixrevan.sns.presentation.screen.questionnary.SNSQuestionnaireFragment;
import com.landedor.entity.services.loans.LtvGroup;
import com.landedor.loan_detail.LtvIndicator;

import account.detail.DetailAccountFragment;
import accountdetail.DetailAccountViewModel;
import account.detail.DetailPageChangeListener;
import app.loan.collateral.AddCollateralAmountFragment;
import app.loan.binding.LoadingBinding;
import app.deposit.detail.DepositDetailFragment;
import depositdetail.DepositDetailViewModel;
import app.deposit.detail.PageChangeListener;
import app.util.w9_2;
import app.action.LoanPaymentScheduleFragment;
import paymentschedule.LoanPaymentScheduleViewModel;

import io.intercom.android.sdk.databinding.IntercomFragmentHelpCenterArticleBinding;
import io.intercom.android.sdk.helpcenter.articles.ArticleFragment$renderContent$1$2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

import org.openjdk.renmeto.javac.util.Log;
import org.openjdk.renmeto.javac.util.Options;

/** Runs one of several deferred actions, chosen by {@code opcode}, on {@code target} with {@code argument}. */
public final class CameraStateRunnable implements Runnable {
    /**
     * Picks the switch branch in run(). Any value with no case of its own, negative ones included,
     * runs the default branch.
     */
    public final int opcode;
    /**
     * Receiver of the action. It is stored as Object and cast in run() to the type that the
     * opcode's case expects.
     */
    public final Object target;
    /**
     * Value passed to the target. Several cases require it to be non-null, since they dereference
     * it or index into it.
     */
    public final Object argument;

    /**
     * The opcode comes last, after target and argument. The fields are final, so one instance
     * always runs the same action.
     */
    public CameraStateRunnable(Object target, Object argument, int opcode) {
        this.opcode = opcode;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // Only case 5 sets this. It records whether a receiver took the events.
        zx.r_2 unit;
        // Starts at 0, which is View.VISIBLE. Case 17 uses this as the progress bar's default
        // visibility.
        int i = 0;
        switch (this.opcode) {
            case 0: {
                n_2 cameraControl = (n_2) this.target;
                s2.b_2.a_2 completer = (s2.b_2.a_2) this.argument;
                t0_2 captureControl = cameraControl.g;
                // When the c flag is false, no request is built. A non-null completer is failed
                // with an exception, and a null completer is just skipped.
                if (!captureControl.c) {
                    if (completer != null) {
                        completer.e(new androidx.camera.core.i_2("Camera is not active."));
                    }
                    return;
                }
                u.p_2.a_2 builder = new u.p_2.a_2();
                // Sets c and e on the builder before the request parameters are added. Their
                // meaning lies in the builder's own code.
                builder.c = 1;
                builder.e = true;
                u.o0_2 options = u.o0_2.z();
                CaptureRequest.Key<Integer> key = CaptureRequest.CONTROL_AF_TRIGGER;
                // The value 1 for CONTROL_AF_TRIGGER is CaptureRequest.CONTROL_AF_TRIGGER_START,
                // so the request starts an autofocus scan.
                Integer value = 1;
                options.B(q.b_2.y(key), value);
                builder.c(new q.b_2(u.r0_2.y(options)));
                // The completer is wrapped in r0_2 and attached to the request. Its outcome
                // therefore depends on that callback, not on this method returning.
                builder.b(new r0_2(completer));
                // The request is sent as a one-element list through the a field of the capture
                // control object.
                captureControl.a.g(Collections.singletonList(builder.e()));
                return;
            }
            case 1: {
                u_2 camera = (u_2) this.target;
                Collection collection = (Collection) this.argument;
                boolean flag = u_2.v;
                Objects.requireNonNull(camera);
                ArrayList arrayList = new ArrayList();
                for (UseCase useCase : (Collection<UseCase>) collection) {
                    // The key is built from h() and hashCode(), so two use cases with the same h()
                    // value still get separate entries. Only use cases that d() reports as present
                    // are removed and collected. Use cases that are not registered are ignored.
                    if (camera.a.d(useCase.h() + useCase.hashCode())) {
                        camera.a.e(useCase.h() + useCase.hashCode());
                        arrayList.add(useCase);
                    }
                }
                // When none of the given use cases were registered, nothing is logged and the
                // camera is left as it was.
                if (!arrayList.isEmpty()) {
                    camera.o(android.support.v4.media.b_2.f("Use cases [").append(TextUtils.join(", ", arrayList))
                            .append("] now DETACHED for camera").toString(), null);
                    Iterator it = arrayList.iterator();
                    while (true) {
                        if (it.hasNext()) {
                            // Stops at the first t0_2 instance. That match only checks that
                            // camera.f is non-null.
                            if (((UseCase) it.next()) instanceof androidx.camera.core.t0_2) {
                                Objects.requireNonNull(camera.f);
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                    ScheduledExecutorService executor = w9_2.t();
                    ((w.b_2) executor).execute(new androidx.activity.d_2(arrayList, 2));
                    camera.l();
                    // This branch is taken when c() finds no entries for u.z0_2.b after detaching.
                    // The camera is then closed based on its state. Otherwise the camera is
                    // reconfigured and reopened if needed.
                    if (Collections.unmodifiableCollection(camera.a.c(u.z0_2.b)).isEmpty()) {
                        camera.f.f(false);
                        camera.w(false);
                        camera.l = camera.k.a();
                        camera.o("Closing camera.", null);
                        // v_2.c maps the raw state d to a small index. Index 1 asserts that i is
                        // null and moves to state 1. Indexes 2 and 5 run the g.a() check below.
                        // Index 3 moves to state 5 and calls m(false). Every other index, 0
                        // included, only logs that close was ignored.
                        int state = v_2.c(camera.d);
                        if (state != 1) {
                            if (state != 2) {
                                if (state == 3) {
                                    camera.x(5);
                                    camera.m(false);
                                    return;
                                } else if (state != 5) {
                                    camera.o(android.support.v4.media.b_2.f("close() ignored due to being in state: ")
                                            .append(androidx.fragment.app.z0_2.g(camera.d)).toString(), null);
                                    return;
                                }
                            }
                            // g.a() is called before the state becomes 5. Only when it returns
                            // true is r() asserted and p() called.
                            boolean closing = camera.g.a();
                            camera.x(5);
                            if (closing) {
                                bg.b_2.k(camera.r(), null);
                                camera.p();
                                return;
                            }
                            return;
                        }
                        bg.b_2.k(camera.i == null, null);
                        camera.x(1);
                        return;
                    }
                    // Use cases remain, so the camera is updated with y() and w(false). t() runs
                    // only while the camera's d equals 4.
                    camera.y();
                    camera.w(false);
                    if (camera.d == 4) {
                        camera.t();
                        return;
                    }
                    return;
                }
                return;
            }
            case 2: {
                androidx.camera.core.c_2 source = (androidx.camera.core.c_2) this.target;
                u.f0_2.a_2 listener = (u.f0_2.a_2) this.argument;
                Objects.requireNonNull(source);
                // Passes the source itself to the listener. The requireNonNull call makes a null
                // source fail here rather than inside the listener.
                listener.a(source);
                return;
            }
            case 3: {
                androidx.camera.core.t_2 core = (androidx.camera.core.t_2) this.target;
                s2.b_2.a_2 completer = (s2.b_2.a_2) this.argument;
                // Everything runs only when g is set. When g is null, the completer is not
                // completed here.
                if (core.g != null) {
                    Executor executor = core.e_3;
                    if (executor instanceof androidx.camera.core.j_2) {
                        androidx.camera.core.j_2 cameraExecutor = (androidx.camera.core.j_2) executor;
                        // The shutdown check and the call happen under the executor's lock a. This
                        // keeps a concurrent caller from shutting the same executor down twice.
                        synchronized (cameraExecutor.a) {
                            if (!cameraExecutor.b.isShutdown()) {
                                cameraExecutor.b.shutdown();
                            }
                        }
                    }
                    core.g.quit();
                    // The completer gets null only after g.quit() returns.
                    completer.b(null);
                }
                return;
            }
            case 4: {
                u.m_2 registry = (u.m_2) this.target;
                u.l_2 entry = (u.l_2) this.argument;
                // The removal and the clean-up on empty happen under lock a, so other threads
                // using the same lock never see a half-cleared registry.
                synchronized (registry.a) {
                    registry.c.remove(entry);
                    if (registry.c.isEmpty()) {
                        // Once c becomes empty, e must be set, or this throws. e is completed with
                        // null, and then e and d are cleared so the next entry starts fresh.
                        Objects.requireNonNull(registry.e);
                        registry.e.b(null);
                        registry.e = null;
                        registry.d = null;
                    }
                }
                return;
            }
            case 5: {
                j7.f_2 buffer = (j7.f_2) this.target;
                j7.e[] events = (j7.e[]) this.argument;
                j7.h_2 receiver = buffer.a;
                if (receiver != null) {
                    receiver.a(events);
                    // The marker only shows that the events were delivered.
                    unit = zx.r_2.a;
                } else {
                    unit = null;
                }
                if (unit == null) {
                    // When there is no receiver yet, the events are queued in b rather than
                    // dropped.
                    buffer.b.add(events);
                    return;
                }
                return;
            }
            case 6: {
                g8.k_2.a_2 dispatcher = (g8.k_2.a_2) this.target;
                Exception exception = (Exception) this.argument;
                g8.k_2 listener = dispatcher.b;
                // This read of aa.g0_2.a appears in several dispatcher cases. Its value is not
                // used.
                int level = aa.g0_2.a;
                listener.u(exception);
                return;
            }
            case 7: {
                j8.h_2.a_2 pending = (j8.h_2.a_2) this.target;
                ((j8.h_2) this.argument).v(pending.a, pending.b);
                return;
            }
            case 8: {
                l9.b_2.b_3 playlist = (l9.b_2.b_3) this.target;
                Uri uri = (Uri) this.argument;
                // j is cleared before d(uri) is called, so d sees the flag already reset.
                playlist.j = false;
                playlist.d(uri);
                return;
            }
            case 9: {
                aa.w_2 listeners = (aa.w_2) this.target;
                ((aa.w_2.b_2) this.argument).a(listeners.c());
                return;
            }
            case 10: {
                ba.q_2.a_2 dispatcher = (ba.q_2.a_2) this.target;
                i8.e counters = (i8.e) this.argument;
                ba.q_2 listener = dispatcher.b;
                int level = aa.g0_2.a;
                listener.q(counters);
                return;
            }
            case 11: {
                ba.q_2.a_2 dispatcher = (ba.q_2.a_2) this.target;
                Exception exception = (Exception) this.argument;
                ba.q_2 listener = dispatcher.b;
                int level = aa.g0_2.a;
                listener.x(exception);
                return;
            }
            case 12: {
                SNSQuestionnaireFragment fragment = (SNSQuestionnaireFragment) this.target;
                // The array must have at least two elements: index 0 is x and index 1 is y.
                int[] position = (int[]) this.argument;
                SNSQuestionnaireFragment.Companion companion = SNSQuestionnaireFragment.f;
                ScrollView scrollView = fragment.Q();
                // Q() may return null. In that case no scroll is done.
                if (scrollView != null) {
                    scrollView.scrollTo(position[0], position[1]);
                    return;
                }
                return;
            }
            case 13: {
                ViewPager2 viewPager = (ViewPager2) this.target;
                DetailAccountFragment fragment = (DetailAccountFragment) this.argument;
                DetailAccountFragment.Companion companion = DetailAccountFragment.Companion;
                // The viewPager jumps to the page stored in the view model's current state, and
                // false is passed for d's second parameter. The page listener is added only after
                // that jump.
                viewPager.d(((DetailAccountViewModel.State) ((zy.f0_2) fragment.getViewModel().getState()).getValue())
                        .selectedPage, false);
                viewPager.b((DetailPageChangeListener) fragment.pageChangeListener.getValue());
                return;
            }
            case 14: {
                ViewPager2 viewPager = (ViewPager2) this.target;
                DepositDetailFragment fragment = (DepositDetailFragment) this.argument;
                sy.h_2<Object>[] properties = DepositDetailFragment.delegatedProperties;
                viewPager.d(((DepositDetailViewModel.State) ((zy.f0_2) fragment.getViewModel().getState()).getValue())
                        .selectedPage, false);
                // selectPage is called with the same selected page as the pager, so the fragment
                // and the pager agree. The listener is added afterwards.
                fragment.selectPage(((DepositDetailViewModel.State) ((zy.f0_2) fragment.getViewModel().getState())
                        .getValue()).selectedPage);
                viewPager.b((PageChangeListener) fragment.pageChangeListener.getValue());
                return;
            }
            case 15:
                LtvIndicator.applyLtvGroup((LtvIndicator) this.target, (LtvGroup) this.argument);
                return;
            case 16: {
                LoadingBinding binding = (LoadingBinding) this.target;
                AddCollateralAmountFragment fragment = (AddCollateralAmountFragment) this.argument;
                AddCollateralAmountFragment.Companion companion = AddCollateralAmountFragment.Companion;
                // The group is read from the fragment when this runs, not when the runnable was
                // made.
                binding.ltvIndicator.setLtvGroup(fragment.getLtvGroup());
                return;
            }
            case 17: {
                LoanPaymentScheduleFragment fragment = (LoanPaymentScheduleFragment) this.target;
                LoanPaymentScheduleViewModel.State state = (LoanPaymentScheduleViewModel.State) this.argument;
                LoanPaymentScheduleFragment.Companion companion = LoanPaymentScheduleFragment.Companion;
                View progressBar = fragment.getBinding().progressBar;
                // While the state is loading, the field's 0 (VISIBLE) is kept. Otherwise 8 (GONE)
                // hides the progress bar.
                if (!state.loading) {
                    i = 8;
                }
                progressBar.setVisibility(i);
                return;
            }
            case 18:
                ArticleFragment$renderContent$1$2.a((IntercomFragmentHelpCenterArticleBinding) this.target,
                        (ArticleFragment$renderContent$1$2) this.argument);
                return;
            default:
                // Also reached by any opcode that matches no case above, so both objects must then
                // be a Log and an Options.
                Log.a((Log) this.target, (Options) this.argument);
                return;
        }
    }
}
