/*
 * Builds a survey-scoped Dagger component. The constructor wraps the given survey and two lookups
 * on SurveyContext into providers, then combines them into one SurveyFeature provider. dispatch
 * injects a SurveyFeedbackFragment from that provider and from the context's preferences view.
 * SurveyCacheProvider and AnswerProvider hold no cached value and read from the context on every
 * get.
 */
package app.inject.survey;

import com.landedor.entity.survey.Survey;

import java.util.Objects;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

import app.api.SurveyApi;

import app.dialog.ErrorHandler;

import app.view2.ScreenView;

public final class SurveyComponentFactory implements SurveyHandler {
    public final SurveyContext component;
    public Provider<SurveyFeature> surveyProvider;
    public InstanceFactory<Survey> surveyDelegate;

    /**
     * Order matters: both provider fields are assigned before SurveyFeatureFactory is built from them,
     * or it would receive nulls.
     */
    public SurveyComponentFactory(SurveyContext component, Survey survey) {
        this.component = component;
        this.surveyCacheProvider = new SurveyCacheProvider(component);
        this.answerProvider = new AnswerProvider(component);
        // The cast only narrows the generic type; InstanceFactory hands back the same survey
        // object on each get.
        InstanceFactory<Survey> surveyFactory = (InstanceFactory<Survey>) InstanceFactory.create(survey);
        this.surveyDelegate = surveyFactory;
        // DoubleCheck makes this provider memoized: the SurveyFeature is built on the first get,
        // and that same object is returned afterwards, so every fragment dispatched through this
        // instance shares it.
        this.surveyProvider = DoubleCheck.provider(new SurveyFeatureFactory(this.surveyCacheProvider, this.answerProvider, surveyFactory));
    }

    @Override
    public void dispatch(SurveyFeedbackFragment instance) {
        // The feature is assigned before the screen view is checked, so a null from getPreferences
        // leaves store already set on the fragment.
        instance.store = this.surveyProvider.get();
        ScreenView screenView = this.component.getPreferences();
        Objects.requireNonNull(screenView, "Cannot return null from a non-@Nullable component method");
        instance.progressController = screenView;
    }

    public SurveyCacheProvider surveyCacheProvider;

    public AnswerProvider answerProvider;

    /**
     * Supplies the repository as a plain Object, looking it up anew on every get and throwing a
     * NullPointerException instead of returning null.
     */
    public static final class SurveyCacheProvider implements Provider<Object> {
        public final SurveyContext component;

        public SurveyCacheProvider(SurveyContext component) {
            this.component = component;
        }

        @Override
        public Object get() {
            SurveyApi surveyApi = this.component.getRepository();
            Objects.requireNonNull(surveyApi, "Cannot return null from a non-@Nullable component method");
            return surveyApi;
        }
    }

    /**
     * Follows the same pattern as SurveyCacheProvider but returns the context's navigator, typed
     * here as an ErrorHandler.
     */
    public static final class AnswerProvider implements Provider<Object> {
        public final SurveyContext component;

        public AnswerProvider(SurveyContext component) {
            this.component = component;
        }

        @Override
        public Object get() {
            ErrorHandler errorHandler = this.component.getNavigator();
            Objects.requireNonNull(errorHandler, "Cannot return null from a non-@Nullable component method");
            return errorHandler;
        }
    }
}
