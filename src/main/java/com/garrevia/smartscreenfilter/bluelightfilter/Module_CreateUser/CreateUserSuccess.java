/*
 * Gson model for a JSON reply that holds a success flag and a nested "Users" object, each filled
 * by its serialized key and read through getters.
 */
package com.garrevia.smartscreenfilter.bluelightfilter.Module_CreateUser;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CreateUserSuccess {
    @Expose
    @SerializedName("Users")
    private Users Users;
    @Expose
    @SerializedName("success")
    private boolean success;

    public Users getUsers() {
        return Users;
    }

    public void setUsers(Users users) {
        // The field named Users shadows its own type inside this class, so this line assigns the
        // field.
        Users = users;
    }

    public boolean getSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
