package com.calbera.app.data.model.calbera;

import java.util.ArrayList;

/**
 * Ids of the pools the user marked as favorite, cached as its own type.
 */
public class FavoritePoolIdList extends ArrayList<Integer> {
}
