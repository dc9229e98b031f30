/*
 * Supplies MockTilePlacerViewModel, which has no constructor dependencies, so the factory keeps no
 * providers. create() returns one shared factory, while every get() still builds a new view model
 * through newInstance.
 */
package xyz.calvevan.app.ui.mocks;

import dagger.internal.Factory;

public final class MockTilePlacerViewModel_Factory implements Factory<MockTilePlacerViewModel> {
  @Override
  public MockTilePlacerViewModel get() {
    return newInstance();
  }

  public static MockTilePlacerViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MockTilePlacerViewModel newInstance() {
    return new MockTilePlacerViewModel();
  }

  /**
   * The nested holder delays building the single factory until create() first runs.
   */
  private static final class InstanceHolder {
    private static final MockTilePlacerViewModel_Factory INSTANCE = new MockTilePlacerViewModel_Factory();
  }
}
