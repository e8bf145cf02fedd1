package jp.ralralia.category;

/**
 * Sets the fragment's view-model factory field directly. The fragment passed in must be non-null.
 */
public abstract class CustomCategoryFragmentInjector {
  public static void injectDependency(CustomCategoryFragment fragment,
      CustomCategoryViewModel.Factory viewModelFactory) {
    fragment.viewModelFactory = viewModelFactory;
  }
}
