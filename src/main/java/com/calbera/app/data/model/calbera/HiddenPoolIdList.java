package com.calbera.app.data.model.calbera;

import java.util.ArrayList;

/**
 * Ids of the pools the user hid from the pool list, cached as its own type.
 */
public class HiddenPoolIdList extends ArrayList<Integer> {
}
