/*
 * Implements VisitorPropertyRepository over a VisitorPropertyDataSource. Its factory holds only
 * that data source's provider and on every get resolves it and builds a new repository.
 */
package repository

import api.VisitorPropertyDataSource
import dagger.internal.Factory
import visitor.VisitorPropertyRepository
import javax.inject.Inject
import javax.inject.Provider

class VisitorPropertyRepositoryImpl @Inject constructor(
    visitorPropertyDataSource: VisitorPropertyDataSource
) : VisitorPropertyRepository

class VisitorPropertyRepositoryImpl_Factory(
    private val visitorPropertyDataSourceProvider: Provider<VisitorPropertyDataSource>
) : Factory<VisitorPropertyRepositoryImpl> {
    override fun get(): VisitorPropertyRepositoryImpl = VisitorPropertyRepositoryImpl(
        visitorPropertyDataSourceProvider.get()
    )
}
