/*
 * Static helper that resolves a Type from result through EasyUtils.getGenericType; the handler
 * argument is ignored.
 */
package unnamed;

import com.hjq.http.EasyUtils;
import com.hjq.http.config.IRequestHandler;

import java.lang.reflect.Type;

public final class RequestTypeResolver {

    public static Type resolveType(IRequestHandler requestHandler, Object result) {
        return EasyUtils.getGenericType(result);
    }
}
