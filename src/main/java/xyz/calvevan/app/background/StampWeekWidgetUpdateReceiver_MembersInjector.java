/*
 * Fills the StampWidgetModel field of a StampWeekWidgetUpdateReceiver after the platform has
 * created it, taking the model from a provider only when injection runs.
 */
package xyz.calvevan.app.background;

import dagger.MembersInjector;

import javax.inject.Provider;

import xyz.calvevan.app.ui.widget.StampWidgetModel;

public final class StampWeekWidgetUpdateReceiver_MembersInjector implements MembersInjector<StampWeekWidgetUpdateReceiver> {
  private final Provider<StampWidgetModel> modelProvider;

  public StampWeekWidgetUpdateReceiver_MembersInjector(Provider<StampWidgetModel> modelProvider) {
    this.modelProvider = modelProvider;
  }

  public static MembersInjector<StampWeekWidgetUpdateReceiver> create(
      Provider<StampWidgetModel> modelProvider) {
    return new StampWeekWidgetUpdateReceiver_MembersInjector(modelProvider);
  }

  @Override
  public void injectMembers(StampWeekWidgetUpdateReceiver instance) {
    // Resolves the model lazily here rather than in the constructor, so building the injector does
    // not create a model.
    injectModel(instance, modelProvider.get());
  }

  /**
   * Direct field write, so the receiver's model field needs package or wider access; no null check
   * is made.
   */
  public static void injectModel(StampWeekWidgetUpdateReceiver instance, StampWidgetModel model) {
    instance.model = model;
  }
}
