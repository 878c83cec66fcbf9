/*
 * Turns the electrolyzer, redox and pH error enums into one common record of a title resource, a
 * color resource and a flag, so later code can handle errors from any of the three alike. Each
 * source type has a varargs overload of map and a List method. Every one of them builds one result
 * per input element, in input order, through ListUtils.map.
 */
package com.calbera.app.data.model.calbera;

import com.playmoweb.android.utils.ListUtils;
import com.calbera.app.data.model.cards.phme.attributes.PhProductError;
import com.calbera.app.data.model.cards.redox.attributes.RedoxProductError;
import com.calbera.app.data.model.cards.sel.attributes.ElectrolyzerProductError;

import java.util.List;

public class GenericProductError {

    /**
     * Filled from the source error's descriptionRes.
     */
    public final int    titleRes;
    public final int    colorRes;
    /**
     * True only when the source element is that enum's NONE constant, so a list can carry a
     * no-error entry beside real errors.
     */
    public final boolean isNotAnError;

    public GenericProductError(int titleRes, int colorRes, boolean isNotAnError) {
        this.titleRes = titleRes;
        this.colorRes = colorRes;
        this.isNotAnError = isNotAnError;
    }

    public static List<GenericProductError> map(ElectrolyzerProductError... errors) {
        return ListUtils.map(errors, (error) -> new GenericProductError(error.descriptionRes, error.colorRes, error == ElectrolyzerProductError.NONE));
    }

    public static List<GenericProductError> map(RedoxProductError... errors) {
        return ListUtils.map(errors, (error) -> new GenericProductError(error.descriptionRes, error.colorRes, error == RedoxProductError.NONE));
    }

    public static List<GenericProductError> map(PhProductError... errors) {
        return ListUtils.map(errors, (error) -> new GenericProductError(error.descriptionRes, error.colorRes, error == PhProductError.NONE));
    }

    /**
     * The List versions need distinct names because map(List<...>) overloads for the three enums
     * would have the same erasure and could not coexist.
     */
    public static List<GenericProductError> mapElectrolyzer(List<ElectrolyzerProductError> errors) {
        return ListUtils.map(errors, (error) -> new GenericProductError(error.descriptionRes, error.colorRes, error == ElectrolyzerProductError.NONE));
    }

    public static List<GenericProductError> mapPh(List<PhProductError> errors) {
        return ListUtils.map(errors, (error) -> new GenericProductError(error.descriptionRes, error.colorRes, error == PhProductError.NONE));
    }

    public static List<GenericProductError> mapRedox(List<RedoxProductError> errors) {
        return ListUtils.map(errors, (error) -> new GenericProductError(error.descriptionRes, error.colorRes, error == RedoxProductError.NONE));
    }
}
