package unnamed;

import androidx.annotation.NonNull;

import com.hjq.http.EasyConfig;
import com.hjq.http.config.IRequestClient;

import okhttp3.OkHttpClient;

public final class OkHttpClientFactory {

    @NonNull
    public static OkHttpClient createClient(IRequestClient client) {
        // The client argument is ignored. The shared client comes from EasyConfig.getInstance().
        return EasyConfig.getInstance().getClient();
    }
}
