/*
 * Caches role configurations by role id and loads them from the role config DAO when
 * getRoleConfigs finds the cache empty. setRoleConfigs empties the cache and saves the new list,
 * so the next read reloads from the database.
 */
package com.owen.im.internal;

import com.owen.im.internal.connect.IMCore;
import com.owen.im.internal.connect.db.model.RoleConfigEntity;

import java.util.HashMap;
import java.util.List;

public class RoleConfigManager {

    public IMCore core;

    public RoleConfigManager(IMCore core) {
        this.core = core;
        this.roleConfigs = new HashMap<>();
    }

    public HashMap<Integer, RoleConfigEntity> roleConfigs;

    public HashMap<Integer, RoleConfigEntity> getRoleConfigs() {
        // Only entities with showRoleName set are cached, and a later entity with the same role id
        // replaces an earlier one; if none qualify, the map stays empty and the DAO is queried on
        // every call.
        if (roleConfigs.isEmpty()) {
            try {
                List<RoleConfigEntity> roleConfigEntities = core.getDbManager().getRoleConfigDao().getAllRoleConfigs();
                for (RoleConfigEntity entity : roleConfigEntities) {
                    if (entity.getShowRoleName()) {
                        roleConfigs.put(entity.getRoleId(), entity);
                    }
                }
            } catch (Exception e) {
                // A failed load is only printed, and whatever was put before the failure is
                // returned.
                e.printStackTrace();
            }
        }
        return roleConfigs;
    }

    public RoleConfigEntity getRoleConfig(int roleId) {
        // Reads the DAO directly, so it bypasses both the cache and its showRoleName filter.
        return core.getDbManager().getRoleConfigDao().getRoleConfig(roleId);
    }

    public void setRoleConfigs(List<RoleConfigEntity> roleConfigs) {
        this.roleConfigs.clear();
        core.getDbManager().getRoleConfigDao().saveRoleConfigs(roleConfigs);
    }
}
