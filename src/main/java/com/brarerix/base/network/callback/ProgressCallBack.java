/*
 * Streams a Retrofit ResponseBody into a file and reports each stage to an OnProgressListener. The
 * constructors pick the directory, either FileUtils' FILE path or one given by the caller, create
 * it if it is missing, and set the read buffer in KB. onResponse then copies chunk by chunk,
 * firing onStart at the first chunk, onProgress after each chunk and onSuccess after closing the
 * streams. A missing body, a stream or file error, or a transport failure ends in onFailure.
 */
package com.brarerix.base.network.callback;

import com.brarerix.base.utils.FileType;
import com.brarerix.base.utils.FileUtils;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProgressCallBack implements Callback<ResponseBody> {
    private File file;
    /**
     * Buffer size in bytes; a size argument is taken as KB, so size 8 gives an 8192-byte buffer,
     * and constructors without size keep 1024.
     */
    private int outputSize = 1024;
    /**
     * Set at the first chunk so onStart fires once; it is never reset, so a reused instance skips
     * onStart on a later response.
     */
    private boolean isStart = false;
    private String filePath;
    private OnProgressListener progressListener;
    public ProgressCallBack(String fileName,int size, OnProgressListener progressListener){
        outputSize = 1024*size;
        filePath = FileUtils.getFilePath(FileType.FILE);
        // The field first points at the directory so it can be created, and is then replaced by
        // the target file inside it.
        file = new File(filePath);
        if(!file.exists()){
            file.mkdirs();
        }
        file = new File(filePath,fileName);
        this.progressListener = progressListener;
    }

    public ProgressCallBack(String fileName, OnProgressListener progressListener){
        filePath = FileUtils.getFilePath(FileType.FILE);
        file = new File(filePath);
        if(!file.exists()){
            file.mkdirs();
        }
        file = new File(filePath,fileName);
        this.progressListener = progressListener;
    }

    public ProgressCallBack(String filepath,String fileName,int size, OnProgressListener progressListener){
        outputSize = 1024*size;
        file = new File(filepath);
        if(!file.exists()){
            file.mkdirs();
        }
        file = new File(filepath,fileName);
        this.progressListener = progressListener;
    }

    public ProgressCallBack(String filepath,String fileName, OnProgressListener progressListener){
        file = new File(filepath);
        if(!file.exists()){
            file.mkdirs();
        }
        file = new File(filepath,fileName);
        this.progressListener = progressListener;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            // Retrofit gives a null body for non-2xx responses. That path reports the status code
            // through onFailure.
            if(response.body() == null){
                progressListener.onFailure(call, new IOException("HTTP " + response.code()));
                return;
            }
            // OkHttp reports -1 when the length is unknown, so onProgress can receive a negative
            // total.
            long total = response.body().contentLength();
            long current = 0;
            is = response.body().byteStream();
            // Opening without append mode replaces any existing file with the same name.
            fos = new FileOutputStream(file);
            byte[] bytes = new byte[outputSize];
            int len = 0;
            // onStart fires only once a chunk is read, so an empty body goes straight to
            // onSuccess.
            while((len = is.read(bytes)) != -1){
                if(!isStart) {
                    progressListener.onStart();
                    isStart = true;
                }
                fos.write(bytes,0,len);
                fos.flush();
                current += len;
                // current is the running sum of bytes read; for example, with 2500 bytes and full
                // 1024-byte reads the calls are (2500,1024), (2500,2048) and (2500,2500).
                progressListener.onProgress(total,current);
            }
            fos.flush();
            fos.close();
            is.close();
            // onSuccess runs only after every byte is written and both streams are closed. An
            // exception is printed and passed to onFailure.
            progressListener.onSuccess();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            progressListener.onFailure(call, e);
        } catch (IOException e) {
            e.printStackTrace();
            progressListener.onFailure(call, e);
        }catch(NullPointerException e){
            e.printStackTrace();
            progressListener.onFailure(call, e);
        } finally {
            // Also closes the streams on paths that leave through an exception.
            closeQuietly(fos);
            closeQuietly(is);
        }
    }

    /**
     * Close errors are only printed, so cleanup in finally cannot replace the outcome already
     * reported.
     */
    private static void closeQuietly(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // Transport failures reach the same listener method as write errors, so the listener
        // handles both in one place.
        progressListener.onFailure(call,t);
    }
}
