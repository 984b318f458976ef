/*
 * Uploads local files to Aliyun OSS through a process-wide singleton that holds one OSSClient
 * built from STS credentials. initAliyunParam reuses cached credentials when they are recent and
 * otherwise requests new ones over HTTP, creating the client only in that asynchronous callback,
 * so oss can still be null right after construction. The public uploadOssFiles overloads clear the
 * shared OSSFileUrl list and start either a single upload or a chain. In a chain, each success
 * removes the head of the caller's list and recurses until the list is empty. Results reach the
 * caller only through UploadCallback.
 */
package com.dratetra.djylib.http;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.dratetra.djylib.F;
import com.dratetra.djylib.R;
import com.dratetra.djylib.init.AppInit;
import com.dratetra.djylib.util.HttpUtil;
import com.dratetra.djylib.util.ImageUtil;
import com.dratetra.djylib.util.ListUtil;
import com.dratetra.djylib.util.RequestUtil;
import com.dratetra.djylib.util.StorageUtil;
import com.dratetra.resourcelib.bean.AliCredentialEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 云上传
 */
public class AliyunUploadHelper {

    /**
     * Stays null until initAliyunParam has built a client; each of the three upload methods checks
     * it before use.
     */
    private OSS oss;
    private AliCredentialEntity entity;
    private OSSCredentialProvider credetialProvider;

    public static String endpoint = "oss-cn-shanghai.aliyuncs.com";
    /**
     * Default bucket used when an upload is given a null path; AppInit.DEBUG picks between two
     * names once, when the class is initialised.
     */
    private static String bucket = AppInit.DEBUG ? "moke-app-public-test" : "moke-app-public-pro";

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    private static volatile AliyunUploadHelper mInstance;
    private String TAG = "WoDaSdk";

    private AliyunUploadHelper() {

    }

    private AliyunUploadHelper(Context context) {
        initAliyunParam(context);
    }


    /**
     * Only the first call's context is used, and it must be non-null; its application context is
     * kept rather than the caller's. Later calls ignore the argument.
     */
    public static AliyunUploadHelper getInstance(Context context) {
        if (mInstance == null) {
            synchronized (AliyunUploadHelper.class) {
                if (mInstance == null) {
                    mInstance = new AliyunUploadHelper(context.getApplicationContext());
                }
            }

        }
        return mInstance;
    }

    /**
     * Written by the credential providers each time OSS asks for a federation token, so they hold
     * the last values handed out.
     */
    String ak, sk, token, expiration;

    /**
     * Builds the client configuration, then chooses where credentials come from. Cached JSON is
     * used when the stored fetch time is under 10 * 60 * 1000 = 600000 ms old; otherwise an STS
     * request is sent. For example, a fetch 5 minutes ago gives 300000 < 600000 and takes the
     * cache branch.
     */
    private void initAliyunParam(Context context) {
        final ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(15 * 1000);
        //设置OSSClient允许的最大并发数，超出部分会被阻塞
        conf.setMaxConcurrentRequest(8);
        // Retries inside the OSS client itself, separate from the retry counter used by the upload
        // chains.
        conf.setMaxErrorRetry(2);
        long lastGetKey = StorageUtil.getLong("last_get_key_time");
        if (System.currentTimeMillis() - lastGetKey < 10 * 60 * 1000) {
            String jsonStr = StorageUtil.getString("last_ali_key");
            // An empty cache leaves oss as it was in this branch, and no network fetch is started.
            if (!TextUtils.isEmpty(jsonStr)) {
                // A parse failure is swallowed and also leaves oss unchanged.
                try {
                    entity = new AliCredentialEntity(jsonStr);
                    // Reads the entity field each time the SDK asks for a token, so replacing that
                    // field later changes the credentials this provider hands out.
                    credetialProvider = new OSSFederationCredentialProvider() {
                      @Override
                      public OSSFederationToken getFederationToken() {
                          if (entity != null) {
                              ak = entity.getAccessKeyId();
                              sk = entity.getAccessKeySecret();
                              token = entity.getSecurityToken();
                              expiration = entity.getExpiration();
                              return new OSSFederationToken(ak, sk, token, expiration);
                          } else {
                              return new OSSFederationToken("", "", "", "");
                          }
                      }
                  };
                  oss = new OSSClient(context, endpoint, credetialProvider, conf);
                } catch (Exception e) {

                }
            }
        } else {
            // Asynchronous: this method returns before the response arrives, so a caller checking
            // oss right after still sees null or the previous client.
            HttpUtil.request(RetrofitHelper.getInstance().getDjyApi().getAliSTS(RequestUtil.getBody("")), entity -> {
                this.entity = entity;
                //使用自己的获取STSToken的类
                credetialProvider = new OSSFederationCredentialProvider() {
                    @Override
                    public OSSFederationToken getFederationToken() {
                        if (entity != null) {
                            ak = entity.getAccessKeyId();
                            sk = entity.getAccessKeySecret();
                            token = entity.getSecurityToken();
                            expiration = entity.getExpiration();
                            return new OSSFederationToken(ak, sk, token, expiration);
                        } else {
                            return new OSSFederationToken("", "", "", "");
                        }
                    }
                };
                // Replacing oss affects every upload that reads the field afterwards, including
                // chains already in progress.
                oss = new OSSClient(context, endpoint, credetialProvider, conf);
            });
        }


    }

    /**
     * 获取带过期时间的url地址
     *
     * @param name
     * @param key
     * @return
     */
    public String getPrivateBucketImgUrl(String name, String key) {
        // Returns a URL signed for 1800 seconds (30 minutes). Any failure, including a null
        // client, is printed and yields null.
        String url = null;
        try {
            url = oss.presignConstrainedObjectURL(name, key, 1800L);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return url;
    }

    /**
     * Shared by all uploads. Each attempt appends one URL or key before it starts, the
     * four-argument chain hands a copy to onResponse and then clears it, and the public entry
     * points clear it first.
     */
    private List<String> OSSFileUrl = new ArrayList<>();

    /**
     * 批量上传文件, 自动移除退出
     *
     * @param path
     * @param paths
     * @param uploadCallback
     */
    public void uploadOssFiles(String path, List<String> paths, boolean isFullPath, UploadCallback uploadCallback) {
        // paths is consumed in place: entries are removed as they are skipped or uploaded, so the
        // caller's list ends empty after a full chain.
        OSSFileUrl.clear();
        // Takes the four-argument chain, where the key prefix is picked from the bucket name
        // rather than given by the caller.
        uploadOSSFileList(path, paths, isFullPath, uploadCallback);
    }

    /**
     * 批量上传文件
     *
     * @param path
     * @param paths
     * @param uploadCallback
     * @param bucketRequest
     */
    public void uploadOssFiles(String path, List<String> paths, boolean isFullPath, String bucketRequest, UploadCallback uploadCallback) {
        OSSFileUrl.clear();
        // Uses bucketRequest as the key prefix for each file until a removal empties the list;
        // that final step goes to the four-argument chain, which reports the result.
        uploadOSSFileList(path, paths, isFullPath, bucketRequest, uploadCallback);
    }

    /**
     * 上传单个文件
     *
     * @param path
     * @param filePath
     * @param uploadCallback
     */
    public void uploadOssFiles(String path, String filePath, boolean isFullPath, String bucketRequest, UploadCallback uploadCallback) {
        OSSFileUrl.clear();
        uploadOSSFile(path, filePath, isFullPath, bucketRequest, uploadCallback);
    }

    private void uploadOSSFile(String path, String filePath, boolean isFullPath, String bucketRequest, UploadCallback callback) {
        String bucketToUse = null;
        String bucketPath = path;
        // A null path selects the default bucket; otherwise path is used as the bucket name
        // itself.
        if (bucketPath == null) {
            bucketToUse = bucket;
        } else {
            bucketToUse = bucketPath;
        }

        // Unlike the five-argument chain, this does not try to rebuild the client, and it reports
        // through both onResponse and onError.
        if (oss == null) {
            callback.onResponse(500, "网络异常，请重试", null);
            callback.onError(F.getInstance().getString(R.string.common_upload_failed));
            return;
        }
        if (TextUtils.isEmpty(filePath)) {
            callback.onResponse(500, "图片路径为空", null);
            return;
        }
        File file = new File(filePath);
        if (!file.exists()) {//文件不存在
            callback.onResponse(500, "文件不存在", null);
            return;
        }

        // Keeps the extension with its dot. For example, photo.jpg gives .jpg, a name without a
        // dot gives an empty suffix, and a directory gets no suffix.
        String suffixName = "";
        if (file.isFile()) {//只是文件
            //截取文件名, 得到后缀
            String fileName = file.getName();
            //得到了文件的后缀名以及文件的名称
            suffixName = fileName.lastIndexOf(".") >= 0 ? fileName.substring(fileName.lastIndexOf(".")) : "";
        }
        // The key is bucketRequest, then a random UUID, then the suffix; for example, prefix a/
        // and photo.jpg give a/<uuid>.jpg. A null bucketRequest is concatenated as the text null.
        final String uploadObject = bucketRequest + UUID.randomUUID().toString() + suffixName;
        String fileUpdateUrl;
        // isFullPath only decides whether the recorded value goes through ImageUtil.getFullPath or
        // stays the bare key; the bare key is what is sent to OSS.
        if (isFullPath) {
            fileUpdateUrl = ImageUtil.getFullPath(uploadObject);
        } else {
            fileUpdateUrl = uploadObject;
        }
        // Recorded before the upload starts, so the value stays listed even if the upload fails.
        // This single-file path never passes the list to the callback.
        OSSFileUrl.add(fileUpdateUrl);
        // 构造上传请求.
        final PutObjectRequest put = new PutObjectRequest(bucketToUse, uploadObject, filePath);
        // 异步上传时可以设置进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                callback.onProgress(currentSize, totalSize);
            }
        });

        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // Success reports onCompleted and then the object key through onNext; onResponse
                // is not called.
                callback.onCompleted();

                //添加回调
                callback.onNext(request.getObjectKey());

            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // Failure only calls onError with an empty message; single uploads are not
                // retried.
                callback.onError("");
                if (clientExcepion != null) {
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    serviceException.printStackTrace();
                }
            }
        });
    }

    /**
     * Shared by both chain methods and by all files. It is incremented on each failure and set
     * back to 0 only when a failure gives up; a success does not reset it.
     */
    private int retry = 0;

    //单地址迭代方法
    private void uploadOSSFileList(String path, List<String> filePath, boolean isFullPath, String bucketRequest, UploadCallback callback) {
        String bucketToUse;
        String bucketPath = path;
        if (bucketPath == null) {
            bucketToUse = bucket;
        } else {
            bucketToUse = bucketPath;
        }
        // Only this chain tries to rebuild the client before giving up; a cache hit makes oss
        // available at once.
        if (oss == null) {
            initAliyunParam(F.getInstance().getContext());
            //凭证为异步获取时, 此时还没有可用的OSS实例
            if (oss == null) {
                callback.onResponse(500, "网络异常，请重试", null);
                return;
            }
        }
        // Reached only when the caller passes an empty list, because every removal that empties
        // the list below switches to the four-argument overload. The caller then receives an empty
        // result together with onError.
        if (filePath.size() <= 0) {
            callback.onResponse(0, null, new ArrayList<String>());
            callback.onError(F.getInstance().getString(R.string.common_upload_failed));
            //清除OSSFileUrl缓存集合
            OSSFileUrl.clear();
            return;
        }
        // Works on the head of the list. Empty or missing paths are dropped without recording a
        // URL, so the result can be shorter than the input.
        String uploadFilePath = filePath.get(0);
        if (TextUtils.isEmpty(uploadFilePath)) {
            //移除第一个
            filePath.remove(0);
            // Later files keep bucketRequest; once none is left, the four-argument overload
            // reports the upload as done.
            if (filePath.isEmpty()) {
                uploadOSSFileList(bucketToUse, filePath, isFullPath, callback);
            } else {
                uploadOSSFileList(bucketToUse, filePath, isFullPath, bucketRequest, callback);
            }
            return;
        }
        File file = new File(uploadFilePath);
        if (!file.exists()) {//文件不存在, 删除第一个
            filePath.remove(0);
            if (filePath.isEmpty()) {
                uploadOSSFileList(bucketToUse, filePath, isFullPath, callback);
            } else {
                uploadOSSFileList(bucketToUse, filePath, isFullPath, bucketRequest, callback);
            }
            return;
        }

        String suffixName = "";
        if (file.isFile()) {//只是文件
            //截取文件名, 得到后缀
            String fileName = file.getName();
            //得到了文件的后缀名以及文件的名称
            suffixName = fileName.lastIndexOf(".") >= 0 ? fileName.substring(fileName.lastIndexOf(".")) : "";
        }
        final String uploadObject = bucketRequest + UUID.randomUUID().toString() + suffixName;
        String fileUpdateUrl;
        if (isFullPath) {
            fileUpdateUrl = ImageUtil.getFullPath(uploadObject);
        } else {
            fileUpdateUrl = uploadObject;
        }
        OSSFileUrl.add(fileUpdateUrl);
        // 构造上传请求.
        final PutObjectRequest put = new PutObjectRequest(bucketToUse, uploadObject, uploadFilePath);
        // 异步上传时可以设置进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                callback.onProgress(currentSize, totalSize);
            }
        });

        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                //添加成功, 移除第一个
                filePath.remove(0);
                //继续上传后面的, 直到为空时退出
                if (filePath.isEmpty()) {
                    uploadOSSFileList(bucketToUse, filePath, isFullPath, callback);
                } else {
                    uploadOSSFileList(bucketToUse, filePath, isFullPath, bucketRequest, callback);
                }


            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    serviceException.printStackTrace();
                }
                // For example, with retry at 0 and keys fetched 40 s earlier, retry becomes 1 and
                // 40000 >= 30000, so the client is rebuilt and the same head file is tried again.
                // A second failure makes retry 2 and gives up, as does any failure within 30 s of
                // the stored time.
                long lastGetKey = StorageUtil.getLong("last_get_key_time");
                retry++;
                if (retry < 2 && System.currentTimeMillis() - lastGetKey >= 30000) { //第一次重试, 并且上一次距现在大于30s
                    initAliyunParam(F.getInstance().getContext());//重新初始化OSS
                    // Sleeps 10 s on a new thread before retrying the head file. It first drops
                    // the URL recorded for the failed attempt, so the retried attempt's URL takes
                    // its place instead of adding a second entry.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(10000);
                                if (!ListUtil.isEmpty(OSSFileUrl)) {
                                    OSSFileUrl.remove(OSSFileUrl.size() - 1);
                                }
                                uploadOSSFileList(bucketToUse, filePath, isFullPath, bucketRequest, callback);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                } else {//重试失败
                    // Giving up resets retry for later uploads and reports code 500 without
                    // calling onError; the caller's list still holds the failed file and those
                    // after it.
                    retry = 0;
                    callback.onResponse(500, "上传失败, 请检查网络，如网络连接正常,建议退出APP后再进入重试", null);
                }


            }
        });
    }

    //多地址迭代方法
    private void uploadOSSFileList(String path, List<String> filePath, boolean isFullPath, UploadCallback callback) {
        String bucketToUse;
        String bucketPath = path;
        if (bucketPath == null) {
            bucketToUse = bucket;
        } else {
            bucketToUse = bucketPath;
        }
        // Unlike the five-argument chain, this does not try to rebuild the client.
        if (oss == null) {
            callback.onResponse(500, "网络异常，请重试", null);
            return;
        }
        // Normal end of a chain. The URLs of every file uploaded in this run are copied for the
        // callback, so clearing the shared list afterwards does not empty what the caller
        // received.
        if (filePath.size() <= 0) {
            //就绪文件已经全部上传完成
            callback.onCompleted();
            callback.onResponse(0, null, new ArrayList<>(OSSFileUrl));

            //清除OSSFileUrl缓存集合
            OSSFileUrl.clear();

            return;
        }
        String uploadFilePath = filePath.get(0);
        if (TextUtils.isEmpty(uploadFilePath)) {
            //移除第一个
            filePath.remove(0);
            // Skipped entries recurse at once without an upload, so a run of empty or missing
            // paths is walked through synchronously.
            uploadOSSFileList(bucketToUse, filePath, isFullPath, callback);
            return;
        }
        File file = new File(uploadFilePath);
        if (!file.exists()) {//文件不存在, 删除第一个
            filePath.remove(0);
            uploadOSSFileList(bucketToUse, filePath, isFullPath, callback);
            return;
        }

        String suffixName = "";
        if (file.isFile()) {//只是文件
            //截取文件名, 得到后缀
            String fileName = file.getName();
            //得到了文件的后缀名以及文件的名称
            suffixName = fileName.lastIndexOf(".") >= 0 ? fileName.substring(fileName.lastIndexOf(".")) : "";
        }

        // The key prefix depends only on whether the bucket name contains public. Both default
        // bucket names contain it, so a null path always gets the material prefix.
        String bucketName = bucketToUse.contains("public") ? "mokemen/material/" : //公共目录
                "mokemen/auth/";//私有目录
        final String uploadObject = bucketName + UUID.randomUUID().toString() + suffixName;
        String fileUpdateUrl;
        if (isFullPath) {
            fileUpdateUrl = ImageUtil.getFullPath(uploadObject);
        } else {
            fileUpdateUrl = uploadObject;
        }
        OSSFileUrl.add(fileUpdateUrl);

        // 构造上传请求.
        final PutObjectRequest put = new PutObjectRequest(bucketToUse, uploadObject, uploadFilePath);
        // 异步上传时可以设置进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                callback.onProgress(currentSize, totalSize);
            }
        });

        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                //添加成功, 移除第一个
                filePath.remove(0);
                //继续上传后面的, 直到为空时退出
                uploadOSSFileList(bucketToUse, filePath, isFullPath, callback);


            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    serviceException.printStackTrace();
                }
                long lastGetKey = StorageUtil.getLong("last_get_key_time");
                retry++;
                // Same rule as the five-argument chain, sharing its retry counter and the 30 s
                // check against the stored key time.
                if (retry < 2 && System.currentTimeMillis() - lastGetKey >= 30000) { //第一次重试, 并且上一次距现在大于30s
                    initAliyunParam(F.getInstance().getContext());//重新初始化OSS
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(10000);
                                // Drops the URL of the failed attempt before the head file is
                                // uploaded again.
                                if (OSSFileUrl.size() > 0) {
                                    OSSFileUrl.remove(OSSFileUrl.size() - 1);
                                }
                                uploadOSSFileList(bucketToUse, filePath, isFullPath, callback);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                } else {//重试失败
                    retry = 0;
                    callback.onResponse(500, "上传失败, 请检查网络，如网络连接正常,建议退出APP后再进入重试", null);
                }


            }
        });
    }

}
