package app.di2;

import com.github.terrakok.cicerone.ResultListener;
import kotlin.jvm.functions.Function1;

/**
 * Treats target as a Function1 taking a String (moved out of app.action.ActionConsumer, whose
 * non-zero kind this was; ShareFlowPresenter.setMessageListener registers it).
 */
public final class MessageResultListener implements ResultListener {

    public final Object target;

    public MessageResultListener(Object obj) {
        this.target = obj;
    }

    @Override
    public final void onResult(Object obj) {
        ((Function1) target).invoke((String) obj);
    }
}
