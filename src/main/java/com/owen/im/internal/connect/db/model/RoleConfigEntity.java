/*
 * Holds one role's id, display name, English name and showRoleName flag as plain fields with no
 * logic; the flag is read through getShowRoleName, a get-prefixed getter rather than an
 * is-prefixed one.
 */
package com.owen.im.internal.connect.db.model;

/**
 * A member role shown in groups (table role_config).
 */
public class RoleConfigEntity {
    private String enName;
    private int roleId;
    private String roleName;
    private boolean showRoleName;

    public String getEnName() { return enName; }
    public void setEnName(String enName) { this.enName = enName; }
    public int getRoleId() { return roleId; }
    public void setRoleId(int roleId) { this.roleId = roleId; }
    public String getRoleName() { return roleName; }
    public void setRoleName(String roleName) { this.roleName = roleName; }
    public boolean getShowRoleName() { return showRoleName; }
    public void setShowRoleName(boolean showRoleName) { this.showRoleName = showRoleName; }
}
