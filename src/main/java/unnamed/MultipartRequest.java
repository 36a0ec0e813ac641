/*
 * Posts a multipart/form-data body built from a request form's parameters and any stream parts.
 * Stream parts are added with addStreamPart before the request is built. buildBody then writes
 * each form parameter as a text part and each stream as a binary part.
 */
package unnamed;

import android.util.Pair;

import com.vallenix.android.common.network.http.FbHttpMediaType;
import com.squareup.okhttp.Headers;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.RequestBody;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okio.BufferedSink;

import org.apache.http.NameValuePair;

public abstract class MultipartRequest<RESULT> extends BodyRequest<NoopCallback, RESULT> {
    /**
     * The form is kept here for the multipart body, while the base class gets the shared default
     * callback.
     */
    private RequestForm form;
    private List<Pair<String, File>> fileParts;
    private List<Pair<String, InputStream>> streamParts;

    @Override
    protected abstract void onSuccess(RESULT result);

    public MultipartRequest(String url, RequestForm form)
    {
        super(url, DefaultCallbackHolder.defaultCallback);
        this.form = form;
    }

    public final void addStreamPart(String name, InputStream stream) {
        if(this.streamParts == null) {
            // The list is created on the first addStreamPart call; with no stream parts, the body
            // holds only the form parameters.
            this.streamParts = new ArrayList();
        }

        this.streamParts.add(new Pair(name, stream));
    }

    protected final void buildBody(ApiRequest request) {
        super.buildBody(request);
        MultipartBuilder builder = new MultipartBuilder();
        builder.type(MultipartBuilder.FORM);
        Iterator paramIterator = this.form.listParams().iterator();

        while(paramIterator.hasNext()) {
            NameValuePair pair = (NameValuePair)paramIterator.next();
            builder.addFormDataPart(pair.getName(), pair.getValue());
        }

        Pair pair;
        Iterator e;
        if(this.fileParts != null) {
            e = this.fileParts.iterator();

            while(e.hasNext()) {
                pair = (Pair)e.next();
                // Stream parts are written only when fileParts is null.
                builder.addFormDataPart((String)pair.first, ((File)pair.second).getName(), RequestBody.create(FbHttpMediaType.fromType(FbHttpMediaType.Type.STREAM), (File)pair.second));
            }
        } else if(this.streamParts != null) {
            e = this.streamParts.iterator();

            while(e.hasNext()) {
                final Pair streamPair = (Pair)e.next();
                // The filename is the part name plus getFilenameSuffix; for example, part name
                // "avatar" with suffix ".jpg" gives "avatar.jpg".
                builder.addPart(Headers.of(new String[]{"Content-Disposition", "form-data; name=\"" + (String)streamPair.first + "\"; filename=\"" + (String)streamPair.first + this.getFilenameSuffix() + "\"", "Content-Transfer-Encoding", "binary"}), new RequestBody() {
                    public MediaType contentType() {
                        return FbHttpMediaType.fromType(FbHttpMediaType.Type.STREAM);
                    }

                    public void writeTo(BufferedSink sink) throws IOException {
                        // Copies the stream in chunks of up to 4096 bytes until read returns -1;
                        // the stream is neither closed nor rewound here.
                        byte[] buffer = new byte[4096];

                        while (true) {
                            int read = ((InputStream) streamPair.second).read(buffer);
                            if (read == -1) {
                                return;
                            }

                            sink.write(buffer, 0, read);
                        }
                    }
                });
            }
        }

        request.setBody(builder.build());
    }

    /**
     * Override to append an extension to stream-part filenames; the default adds nothing.
     */
    protected String getFilenameSuffix() {
        return "";
    }
}
