/*
 * Upgrades the stored Realm schema in steps keyed by the database's old version, and each step
 * moves it one version forward.
 */
package com.valdetec.xb_android.db;

import com.valdetec.xb_android.entity.AcceptScanningInfo;
import com.valdetec.xb_android.entity.IncomingScanningInfo;
import com.valdetec.xb_android.entity.SendScanningInfo;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

public class XbMigration implements RealmMigration {

    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {

        RealmSchema schema = realm.getSchema();
        // A database at version 1 gains FileUrl on AcceptScanningInfo and is then bumped to 2, so
        // the next step runs too.
        if (oldVersion == 1) {
            RealmObjectSchema petSchema = schema.get("AcceptScanningInfo");
            petSchema.addField("FileUrl", String.class);

            oldVersion++;
        }
        // From version 2, all three record types gain a create_user string field, and each schema
        // entry is looked up by the class's simple name. Any version other than 1 or 2 is left
        // unchanged.
        if (oldVersion == 2) {
            schema.get(AcceptScanningInfo.class.getSimpleName())
                    .addField("create_user", String.class);
            schema.get(IncomingScanningInfo.class.getSimpleName())
                    .addField("create_user", String.class);
            schema.get(SendScanningInfo.class.getSimpleName())
                    .addField("create_user", String.class);
        }
    }

}
