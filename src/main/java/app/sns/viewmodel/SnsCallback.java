/*
 * Reacts to observed values for the host SNSAppActivity in one of two modes fixed at construction
 * by betatype. In mode 0 it expects a string map, keeps it on the activity, persists it as JSON
 * and refreshes the progress view text. In any other mode it expects step data and either opens an
 * intro fragment for that step, scene and document type or, when the checks fail, invokes the
 * activity's d callback if one is set.
 */
package app.sns.viewmodel;

import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.ixrevan.sns.core.widget.SNSProgressView;
import com.ixrevan.sns.presentation.screen.SNSAppActivity;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.json.JSONObject;

import intro.SnsIntroFragment;

import step.SnsStepValidator;
import step.SnsStepValidator.Steps.SnsStepData;

import landedor.com.R;

public final class SnsCallback implements Observer<Object>{

    // 0: stores the received strings; any other value: handles a step event
    public final int betatype;

    public final SNSAppActivity activity;

    @Override
    public final void onChanged(Object obj) {
        switch (betatype) {
            case 0:
                SNSAppActivity snsActivity = activity;
                // An unchecked cast: a value that is not a Map fails with ClassCastException here,
                // before anything is stored on the activity or on disk.
                Map<String, String> map = (Map) obj;
                int i = SNSAppActivity.h;
                snsActivity.u().s = map;
                // Mode 0 is MODE_PRIVATE; apply() queues the write asynchronously, so the stored
                // JSON may land after this method returns. A map {a=1} is saved as the string
                // {"a":"1"}.
                SharedPreferences sharedPreferences = snsActivity.getApplicationContext().getSharedPreferences("sns_data", 0);
                if (sharedPreferences != null) {
                    SharedPreferences.Editor edit = sharedPreferences.edit();
                    edit.putString("sns_strings", new JSONObject(map).toString());
                    edit.apply();
                }
                SNSProgressView progressView = snsActivity.B();
                if (progressView != null) {
                    progressView.setText(snsActivity.v(R.string.sns_general_progress_text));
                }
                return;
            default:
                // Cast to step data; Data below is the same reference, so fields read through
                // either name are identical.
                SnsStepData data = (SnsStepData) obj;
                SNSAppActivity hostActivity = activity;
                int i2 = SNSAppActivity.h;

                SnsStepData Data = data;

                String step = data.step;
                String scene = data.scene;

                String docType = data.docType;

               // stepKey is D's result for this event's step, scene and docType; the check that
               // follows uses &&, so the SnsStepValidator is only constructed and run when f lacks
               // stepKey and Data.valid is true.
               String stepKey =hostActivity.D(step,scene,docType);
                // The intro screen is shown only once per step key
                if (!(hostActivity.f.contains(stepKey)) && Data.valid && new SnsStepValidator(hostActivity, Data.step, Data.scene, Data.docType).validate()) {
                    SnsIntroFragment.Companion companion = SnsIntroFragment.Companion;
                    Fragment fragment = new SnsIntroFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("sns_param_step", Data.step);
                    bundle.putString("sns_param_scene", Data.scene);
                    bundle.putString("sns_param_iddoctype", Data.docType);
                    bundle.putBoolean("sns_param_cancel_on_back", Data.cancelOnBack);
                    fragment.setArguments(bundle);
                    // F receives the fragment only after its arguments are set, under the
                    // SNSIntroScreenFragment tag.
                    hostActivity.F(fragment, "SNSIntroScreenFragment");
                    String addedStep = Data.step;
                    String addedScene = Data.scene;
                    String addedDocType = Data.docType;

                    // The D result is added to f only after F returns, so if F throws nothing is
                    // recorded and a later event with the same values is checked again.
                    hostActivity.f.add(hostActivity.D(addedStep,addedScene,addedDocType));
                    return;
                }
                // Fallback when no intro is opened; if d is null the event is dropped with no
                // other effect.
                Function0<Unit> callback = hostActivity.d;
                if (callback != null) {
                    callback.invoke();
                    return;
                }
                return;
        }
    }

    public SnsCallback(SNSAppActivity activity, int i) {
        this.betatype = i;
        this.activity = activity;
    }
}
