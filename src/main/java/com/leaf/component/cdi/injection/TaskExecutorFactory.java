package com.leaf.component.cdi.injection;

import com.leaf.common.task.TaskExecutor;

import dagger.internal.Factory;

/**
 * A {@link dagger.internal.Factory} implementation for {@link AppModule#provideTaskExecutor()}.
 *
 */
public final class TaskExecutorFactory implements Factory<TaskExecutor> {
  private final AppModule module;

  public TaskExecutorFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public TaskExecutor get() {
    return provideTaskExecutor();
  }

  public TaskExecutor provideTaskExecutor() {
    // The TaskExecutor comes from AppModule.provideTaskExecutor(). A null return throws rather than
    // leaving an injected field null, and each get() calls the module again.
    TaskExecutor provided = module.provideTaskExecutor();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<TaskExecutor> create(AppModule module) {
    return new TaskExecutorFactory(module);
  }
}
