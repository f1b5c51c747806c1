/*
 * Returns AppModule's TaskRunner on each get; a null runner throws NullPointerException, and
 * nothing is cached here.
 */
package di

import dagger.internal.Factory
import dagger.internal.Preconditions
import runner.TaskRunner

class TaskRunnerFactory(private val module: AppModule) : Factory<TaskRunner> {
    override fun get(): TaskRunner = Preconditions.checkNotNullFromProvides(
        module.provideTaskRunner()
    )
}
