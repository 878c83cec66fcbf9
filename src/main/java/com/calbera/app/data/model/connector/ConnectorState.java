/*
 * Lists the seven states a connector can be in.
 */
package com.calbera.app.data.model.connector;

public enum ConnectorState {

    UNKNOWN,

    CONNECTED,

    DISCONNECTED,

    ENABLED,

    DISABLED,

    PERMISSION_MISSING,

    ERROR

}
