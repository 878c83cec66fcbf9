/*
 * Three constants, each carrying a fixed integer code in value: 0, 1 and 2.
 */
package com.calbera.app.data.model.calbera;

public enum QoS
{
    // @formatter:off
    AT_MOST_ONCE  (0),
    AT_LEAST_ONCE (1),
    EXACTLY_ONCE  (2);
    // @formatter:on

    public final int value;

    QoS(final int value)
    {
        this.value = value;
    }
}
