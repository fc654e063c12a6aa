/*
 * Glide model loader that serves every GlideUrl through OkHttp and creates one OkHttpStreamFetcher
 * per load. Its Factory supplies the Call.Factory: either a caller's client, or one OkHttpClient
 * that is created lazily and shared by all factories built with the no-argument constructor.
 */
package app.imager.glide;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import okhttp3.Call;
import okhttp3.OkHttpClient;

import java.io.InputStream;

public class OkHttpUrlLoader implements ModelLoader<GlideUrl, InputStream> {
    private final Call.Factory client;

    public OkHttpUrlLoader(Call.Factory client) {
        this.client = client;
    }

    @Override
    @Nullable
    public ModelLoader.LoadData<InputStream> buildLoadData(GlideUrl model, int width, int height, Options options) {
        // The GlideUrl is also the source key of the LoadData, so Glide caches the result under
        // the URL.
        return new ModelLoader.LoadData<InputStream>(model, new OkHttpStreamFetcher(client, model));
    }

    @Override
    public boolean handles(GlideUrl glideUrl) {
        // Claims every GlideUrl, so this loader takes all URL models it is registered for.
        return true;
    }

    public static class Factory implements ModelLoaderFactory<GlideUrl, InputStream> {
        private Call.Factory client;

        /**
         * Shared by every factory built with the no-argument constructor; volatile so the
         * double-checked read in getDefaultClient sees a fully built client.
         */
        private static volatile Call.Factory sharedClient;

        /**
         * Constructor for a new Factory that runs requests using a static singleton client.
         */
        public Factory() {
            this(getDefaultClient());
        }

        /**
         * Constructor for a new Factory that runs requests using given client.
         *
         * @param client this is typically an instance of {@code OkHttpClient}.
         */
        public Factory(Call.Factory client) {
            this.client = client;
        }

        /**
         * Double-checked lazy initialization of the shared client.
         */
        private static Call.Factory getDefaultClient() {
            if (sharedClient == null) {
                synchronized (Factory.class) {
                    if (sharedClient == null) {
                        sharedClient = new OkHttpClient();
                    }
                }
            }
            return sharedClient;
        }

        @Override
        public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new OkHttpUrlLoader(client);
        }

        @Override
        public void teardown() {
        }
    }
}
