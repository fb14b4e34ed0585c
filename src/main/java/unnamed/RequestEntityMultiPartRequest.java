/*
 * Adapts a RequestEntity to a Volley multipart upload. Each request parameter becomes an encrypted
 * multipart/form-data part, and each non-null file in the entity's file map is added by absolute
 * path. Headers and proxy are also taken from the entity when set. Where the entity supplies
 * nothing, each method falls back to what the superclass returns.
 */
package unnamed;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.toolbox.MultiPartRequest;
import com.android.volley.toolbox.SimpleMultiPartRequest;
import com.renrelix.android.fw2.helper.RequestEntity;
import com.renrelix.android.fw2.helper.RequestHelper;
import com.renrelix.android.fw2.helper.encrypt.RenrelixEncryption;
import com.renrelix.android.fw2.utils.Helper;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpHost;

/**
 * 封装文件上传请求时，httpEntity的生成需要的参数实体
 *
 * @see SimpleMultiPartRequest
 */
public final class RequestEntityMultiPartRequest extends SimpleMultiPartRequest {

    final RequestEntity entity;

    public RequestEntityMultiPartRequest(String url, Response.Listener listener, Response.ErrorListener errorListener, RequestEntity entity) {
        super(url, listener, errorListener);
        this.entity = entity;
    }

    /* ********************************************* 复写实现 Request ********************************************* */
    @SuppressWarnings("unchecked")
    @Override
    public Map<String, MultiPartRequest.MultiPartParam> getMultipartParams() {
        // Parts are put into the superclass's map, so existing entries are kept unless a key
        // repeats, in which case the entity's value replaces them.
        Map<String, MultiPartRequest.MultiPartParam> multipartParams = super.getMultipartParams();
        Map<String, String> map = entity.getRequestParamsMap();

        // Without a params map, the single pair from getRequestParamsKey and getRequestParams is
        // used. For example, key "data" with value "x" yields one part named "data".
        if (Helper.isNull(map)) {
            map = new HashMap<>();
            map.put(entity.getRequestParamsKey(), entity.getRequestParams());
        }

        for (String key : map.keySet()) {
            // Each value is encrypted with the entity's settings before it becomes a part.
            String value = RenrelixEncryption.encryptImpl(entity, map.get(key));
            multipartParams.put(key, new MultiPartRequest.MultiPartParam("multipart/form-data", value));
        }
        return multipartParams;
    }

    @Override
    public Map<String, String> getFilesToUpload() {
        // Files are merged into the superclass's map, and a null file map adds nothing.
        Map<String, String> filesToUpload = super.getFilesToUpload();
        Map<String, File> filesMap = entity.getFilesMap();
        if (Helper.isNotNull(filesMap)) {
            for (String key : filesMap.keySet()) {
                File file = filesMap.get(key);
                if (Helper.isNotNull(file)) {
                    filesToUpload.put(key, file.getAbsolutePath());
                } else {
                    // A key that maps to a null File is logged and skipped instead of failing the
                    // request.
                    Log.e(RequestHelper.getLogTag(), "文件Key：" + key + " 指向的file对象为空");
                }
            }
        }
        return filesToUpload;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> requestHeaderMap = new HashMap<>();
        Map<String, String> headerMap;
        headerMap = entity.getRequestHeaderMap();

        // 添加自定义请求头
        if (Helper.isNotEmpty(headerMap)) {
            // A non-empty header map is used as it stands, and the single key/value header is then
            // ignored.
            requestHeaderMap = headerMap;
        } else {
            String key = entity.getRequestHeaderKey();
            String value = entity.getRequestHeader();
            // The single header is added only when its key is non-empty and its value non-null.
            if (Helper.isNotEmpty(key) && Helper.isNotNull(value)) {
                requestHeaderMap.put(key, value);
            }
        }
        // 启用 gzip 时，添加 post-gzip 请求头
        if (entity.isEnableGzip() && !requestHeaderMap.containsKey("post-gzip")) {
            requestHeaderMap.put("post-gzip", "gzip");
        }
        // With no headers at all, the superclass's headers are returned.
        return requestHeaderMap.isEmpty() ? super.getHeaders() : requestHeaderMap;
    }

    @Override
    public HttpHost getProxy() {
        String proxyHost = entity.getProxyHost();
        int proxyPort = entity.getProxyPort();
        // A proxy is built only when both host and port pass isNotEmpty; otherwise the superclass
        // decides.
        return Helper.isNotEmpty(proxyHost) && Helper.isNotEmpty(proxyPort) ? new HttpHost(proxyHost, proxyPort) : super.getProxy();
    }
}
