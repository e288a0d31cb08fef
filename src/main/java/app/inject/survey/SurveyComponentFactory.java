package app.inject.survey;

import com.landedor.entity.survey.Survey;

import java.util.Objects;

import card.replenishment.ServiceFactory;

import app.api.SurveyApi;

import app.dialog.ErrorHandler;

import app.view2.ScreenView;

/**
 * Builds the survey screen's dependencies for one Survey. Every dispatch call reuses the providers
 * created in the constructor.
 */
public final class SurveyComponentFactory implements SurveyHandler {
    public final SurveyContext component;
    public yx.a_2<SurveyFeature> surveyProvider;
    public ex.c_2 surveyDelegate;

    /**
     * Order matters: both provider fields are assigned before ServiceFactory is built from them,
     * or it would receive nulls.
     */
    public SurveyComponentFactory(SurveyContext component, Survey survey) {
        this.component = component;
        this.surveyCacheProvider = new SurveyCacheProvider(component);
        this.answerProvider = new AnswerProvider(component);
        ex.b_2 surveyFactory = ex.c_2.a(survey);
        this.surveyDelegate = (ex.c_2) surveyFactory;
        this.surveyProvider = ex.a_2.a(new ServiceFactory(this.surveyCacheProvider, this.answerProvider, surveyFactory, 3));
    }

    @Override
    public void dispatch(SurveyFeedbackFragment instance) {
        // Each call takes the view model from surveyProvider.get(), then requires a non-null
        // ScreenView from the component.
        instance.viewModel = this.surveyProvider.get();
        ScreenView screenView = this.component.getPreferences();
        Objects.requireNonNull(screenView, "Cannot return null from a non-@Nullable component method");
        instance.progressController = screenView;
    }

    public SurveyCacheProvider surveyCacheProvider;

    public AnswerProvider answerProvider;

    public static final class SurveyCacheProvider implements yx.a_2 {
        public final SurveyContext component;

        public SurveyCacheProvider(SurveyContext component) {
            this.component = component;
        }

        @Override
        public Object get() {
            // Looks up the repository on every get() and throws NullPointerException rather than
            // returning null.
            SurveyApi surveyApi = this.component.getRepository();
            Objects.requireNonNull(surveyApi, "Cannot return null from a non-@Nullable component method");
            return surveyApi;
        }
    }

    public static final class AnswerProvider implements yx.a_2 {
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
