/*
 * Marks a CheckServerEntity successful when any accepted ConnectCheckResultEntity succeeded;
 * failed results leave the entity unchanged.
 */
package com.dradario.network;

import com.dradario.network.entity.CheckBaseEntity;
import com.dradario.network.entity.CheckServerEntity;

import java.util.function.Consumer;

public final class ServerResultConsumer implements Consumer {
            public ServerResultConsumer(CheckServerEntity checkServerEntitys) {
                this.checkServerEntity = checkServerEntitys;
            }

            public final CheckServerEntity checkServerEntity;
            @Override
            public final void accept(Object obj) {
                // Elements of another type throw ClassCastException, and accept never sets success
                // to false.
                if (((CheckBaseEntity.ConnectCheckResultEntity) obj).isSuccess()) checkServerEntity.setSuccess(true);
            }
    }
