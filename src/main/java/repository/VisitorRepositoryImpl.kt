/*
 * Implements VisitorRepository over a VisitorDataSource; its factory resolves that source and
 * builds a new repository each time get is called.
 */
package repository

import api.VisitorDataSource
import dagger.internal.Factory
import visitor.VisitorRepository
import javax.inject.Inject
import javax.inject.Provider

class VisitorRepositoryImpl @Inject constructor(
    visitorDataSource: VisitorDataSource
) : VisitorRepository

class VisitorRepositoryImpl_Factory(
    private val visitorDataSourceProvider: Provider<VisitorDataSource>
) : Factory<VisitorRepositoryImpl> {
    override fun get(): VisitorRepositoryImpl = VisitorRepositoryImpl(
        visitorDataSourceProvider.get()
    )
}
