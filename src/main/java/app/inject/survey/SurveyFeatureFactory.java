package app.inject.survey;

import com.landedor.entity.survey.Survey;

import javax.inject.Provider;

import app.api.SurveyApi;
import app.dialog.ErrorHandler;

/**
 * Builds the survey screen's feature from its three providers (kind 3 of
 * card.replenishment.ServiceFactory, moved here).
 */
public final class SurveyFeatureFactory implements Provider<SurveyFeature> {

    public final Provider<?> provider;
    public final Provider<?> secondProvider;
    public final Provider<?> obj;

    public SurveyFeatureFactory(Provider<?> provider, Provider<?> secondProvider, Provider<?> obj) {
        this.provider = provider;
        this.secondProvider = secondProvider;
        this.obj = obj;
    }

    @Override
    public SurveyFeature get() {
        // Calls get() on every slot each time. Anything a provider creates per call is created
        // again here.
        SurveyApi surveyApi = (SurveyApi) provider.get();
        ErrorHandler surveyErrorHandler = (ErrorHandler) secondProvider.get();
        Survey survey = (Survey) obj.get();
        SurveyFeature surveyFeature = new SurveyFeature(surveyApi, surveyErrorHandler, survey);
        return surveyFeature;
    }
}
