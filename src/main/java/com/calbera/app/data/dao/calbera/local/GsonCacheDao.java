/*
 * Caches one object of type T as a JSON string under a fixed key in local storage, converting it
 * with Gson. get parses the string back and save serializes and writes it, both deferred until
 * subscription. When nothing usable is stored, autoInit decides between returning a freshly
 * constructed T and failing.
 */
package com.calbera.app.data.dao.calbera.local;

import com.google.gson.Gson;
import com.calbera.app.data.dao.local.api.ILocalStorage;
import com.calbera.app.data.dao.calbera.api.CacheDao;

import io.reactivex.Completable;
import io.reactivex.Single;

public class GsonCacheDao<T>  implements CacheDao<T> {

    private final Gson gson;
    private final Class<T> clazz;
    private final String saveKey;
    private final ILocalStorage localStorage;
    private final boolean autoInit;

    public GsonCacheDao(Gson gson, ILocalStorage localStorage, Class<T> clazz, String saveKey, boolean autoInit){
        this.gson = gson;
        this.localStorage = localStorage;
        this.clazz = clazz;
        this.saveKey = saveKey;
        this.autoInit = autoInit;
    }

    @Override
    public Single<T> get() {
        return Single.create(emitter -> {
            String cache = this.localStorage.getString(this.saveKey);
            T object = null;
            // Saving null stores Gson's literal "null", so both a missing key and that text count
            // as nothing cached.
            if(cache != null && !cache.equals("null")){
                try {
                    object = this.gson.fromJson(cache, clazz);
                }catch (Exception e){
                    // Malformed JSON is reported to the subscriber instead of being replaced by a
                    // default object.
                    emitter.onError(e);
                    return;
                }
            }

            if(object == null){
                if(this.autoInit){
                    // Needs an accessible no-argument constructor on T; if construction fails, the
                    // exception escapes the lambda and Single.create turns it into an error.
                    object = clazz.newInstance();
                }else{
                    // Without autoInit, an empty cache is an error whose message starts with the
                    // class's full name.
                    emitter.onError(new RuntimeException(clazz.getName() + " does not exist in cache"));
                    return;
                }
            }
            emitter.onSuccess(object);
        });
    }

    @Override
    public Completable save(T object){
        return Completable.create(emitter -> {
            try {
                String json = this.gson.toJson(object);
                this.localStorage.putString(this.saveKey, json);
            }catch (Exception e){
                emitter.onError(e);
                return;
            }
            emitter.onComplete();
        });
    }

}
