/*
 * Keeps the SqlitePersistence it was built with in a public field.
 */
package migration;

import local.SqlitePersistence;

public final class OverlayMigration {
    public final SqlitePersistence persistence;

    public OverlayMigration(SqlitePersistence persistence) {
        this.persistence = persistence;
    }
}
