/*
 * Each get first takes the database from delegate, so even an unknown kind fetches it before
 * failing. It then returns the DAO matching kind through requireNonNull, which rejects a null
 * result. Kinds other than 1 and 2 throw AssertionError with the kind.
 */
package defaults;

import com.landedor.data.local.LandedorDatabase;

import dagger.internal.Factory;

import java.util.Objects;

import javax.inject.Provider;

/**
 * Reads a DAO from the database, chosen by kind: 1 the loans DAO, 2 the deposits DAO.
 */
public final class EntityFactory implements Factory {
  public final int kind;
  public final Provider delegate;

  public EntityFactory(Provider delegate, int kind) {
    this.kind = kind;
    this.delegate = delegate;
  }

  @Override
  public Object get() {
    LandedorDatabase database = (LandedorDatabase) delegate.get();
    switch (kind) {
      case 1:
        return Objects.requireNonNull(database.getQuaternaryDao(), "Cannot return null from a non-@Nullable @Provides method");
      case 2:
        return Objects.requireNonNull(database.getTertiaryDao(), "Cannot return null from a non-@Nullable @Provides method");
      default:
        throw new AssertionError(kind);
    }
  }
}
