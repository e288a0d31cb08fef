package defaults;

import android.content.Context;

import androidx.room.Room;

import com.landedor.data.local.LandedorDatabase;

import dagger.internal.Factory;

import database.DatabaseMigrations;

import java.util.Objects;

import javax.inject.Provider;

/**
 * One factory class serves two bindings, chosen by kind: 2 builds the app's Room database from the
 * context (with the 1→2 and 2→3 migrations), 1 reads the common-amounts DAO from the database.
 */
public final class StorageFactory implements Factory {
  public static final String DATABASE_NAME = "landedor_database";

  public final int kind;
  public final Provider delegate;

  public StorageFactory(Provider delegate, int kind) {
    this.kind = kind;
    this.delegate = delegate;
  }

  @Override
  public Object get() {
    switch (kind) {
      case 1: {
        LandedorDatabase database = (LandedorDatabase) delegate.get();
        return Objects.requireNonNull(database.getSecondaryDao(), "Cannot return null from a non-@Nullable @Provides method");
      }
      case 2: {
        Context context = (Context) delegate.get();
        return Room.databaseBuilder(context, LandedorDatabase.class, DATABASE_NAME)
            .addMigrations(DatabaseMigrations.INSTANCE.getMIGRATION_1_2(), DatabaseMigrations.INSTANCE.getMIGRATION_2_3())
            .build();
      }
      default:
        throw new AssertionError(kind);
    }
  }
}
