/*
 * Chainable setters for a frequency-configurable flag and a model id.
 */
package jp.ralralia.vault;

public interface SimpleToggleModelBuilder {
    SimpleToggleModelBuilder setFrequencyConfigurable(boolean frequencyConfigurable);

    SimpleToggleModelBuilder setModelId(CharSequence charSequence);
}
