/*
 * Coroutine body that tells the view model's settings dialog to refuse. invoke builds a fresh
 * instance with the given continuation and runs its body at once, and create supports the standard
 * coroutine start path. The body has no suspension points, so it always completes in one step.
 */
package app.liveness;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@DebugMetadata(c = "com.ixrevan.sns.prooface.presentation.SNSLiveness3dFaceViewModel$refuseShowSettingsDialog$1", f = "SNSLiveness3dFaceViewModel.kt", l = {}, m = "invokeSuspend")
public final class RefuseSettingsDialogAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ProfileComponent viewModel;
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        Continuation continuation = (Continuation) p2;
        // Each call uses a new instance, so concurrent invocations share no continuation state.
        // The first argument is ignored.
        RefuseSettingsDialogAction action = new RefuseSettingsDialogAction(this.viewModel, continuation);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }
    @Override // kotlin.coroutines.jvm.internal.SuspendLambda
    @Nullable
    public final Object invokeSuspend(@NotNull Object $result) {
        // Rethrows if the resumed result holds a failure, which stops refuse() from running.
        ResultKt.throwOnFailure($result);
        this.viewModel.settingsDialog.refuse();
        return Unit.INSTANCE;
    }
    public RefuseSettingsDialogAction(ProfileComponent viewModel, Continuation<? super RefuseSettingsDialogAction> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = viewModel;
    }
    @Override // kotlin.coroutines.jvm.internal.SuspendLambda
    @NotNull
    public final Continuation<Unit> create(@Nullable Object value, @NotNull Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new RefuseSettingsDialogAction(this.viewModel, (Continuation) completion);
    }
}
