/*
 * Refreshes the "min" pair of labels in the jet filters layout whenever a range slider is
 * consumed, asking the owning JetFiltersFragment to update them with the binding's minStartLabel
 * and minEndLabel. The trailing false flag is the only difference from MaxRangeBinder's call,
 * apart from the labels.
 */
package app.fragment.click;

import com.google.android.material.slider.RangeSlider;

import callback.ValueConsumer;
import screens.FragmentJetFiltersBinding;

public final class MinRangeBinder implements ValueConsumer {
    public final JetFiltersFragment owner;
    public final FragmentJetFiltersBinding model;

    @Override // callback.ValueConsumer
    public final void accept(Object obj) {
        // The consumed value must be a RangeSlider; anything else fails this cast.
        RangeSlider rangeSlider = (RangeSlider) obj;
        JetFiltersFragment jetFiltersFragment = this.owner;
        FragmentJetFiltersBinding fragmentJetFiltersBinding = this.model;
        JetFiltersFragment.Companion companion = JetFiltersFragment.companion;
        jetFiltersFragment.updateSliderLabels(rangeSlider, fragmentJetFiltersBinding.minStartLabel, fragmentJetFiltersBinding.minEndLabel, false);
    }

    public MinRangeBinder(JetFiltersFragment jetFiltersFragment, FragmentJetFiltersBinding fragmentJetFiltersBinding) {
        this.owner = jetFiltersFragment;
        this.model = fragmentJetFiltersBinding;
    }
}
