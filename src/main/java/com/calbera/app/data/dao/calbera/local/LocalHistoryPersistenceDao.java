/*
 * Keeps the user's History as JSON in local storage through the inherited GsonCacheDao get and
 * save, and can overwrite it with demo data shipped as a raw resource. loadDemoData reads the
 * whole resource into a string, parses it into a History and saves it under the same key, so a
 * later get returns the demo history.
 */
package com.calbera.app.data.dao.calbera.local;

import android.content.Context;

import com.google.gson.Gson;
import com.calbera.app.R;
import com.calbera.app.data.dao.local.api.ILocalStorage;
import com.calbera.app.data.dao.calbera.api.HistoryPersistenceDao;
import com.calbera.app.data.model.calbera.History;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import timber.log.Timber;

/**
 * History cache stored under HISTORY_CALBERA_KEY. A new History is created when nothing is saved.
 */
public class LocalHistoryPersistenceDao extends GsonCacheDao<History> implements HistoryPersistenceDao {

    private final Context context;
    /**
     * Kept here as well because the parent's Gson field is private and loadDemoData needs its own
     * reference.
     */
    private final Gson gson;

    public LocalHistoryPersistenceDao(Context context, Gson gson, ILocalStorage localStorage){
        super(gson, localStorage, History.class, "HISTORY_CALBERA_KEY", true);
        this.context = context;
        this.gson = gson;
    }

    @Override
    public Completable loadDemoData(){
        // Load demo data from raw resources and save it
        return Single.<History>create(emitter -> {
            // The read happens inside the Single, so the resource is opened only when the
            // Completable is subscribed.
            String json = readTextFile(context.getResources().openRawResource(R.raw.demo_history));

            History history;
            try {
                // A parse failure stops the chain before save, so the stored history stays
                // unchanged.
                history = this.gson.fromJson(json, History.class);
            }catch (Exception e){
                emitter.onError(e);
                return;
            }
            emitter.onSuccess(history);
        }).flatMapCompletable(history -> this.save(history));
    }

    private String readTextFile(InputStream inputStream) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

        // Copies in 1024-byte chunks until read returns -1 at the end of the stream.
        byte buf[] = new byte[1024];
        int len;
        try {
            while ((len = inputStream.read(buf)) != -1) {
                outputStream.write(buf, 0, len);
            }
            outputStream.close();
            inputStream.close();
        } catch (IOException e) {
            // On a read error the exception is only logged, and the bytes read so far are returned
            // for the Gson parse.
            Timber.e(e);
        }

        // Decodes the bytes with the platform default charset.
        return outputStream.toString();
    }


}
