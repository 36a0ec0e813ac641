package unnamed;

import org.apache.http.NameValuePair;

import java.util.List;

/**
 * The parameters a request sends, in the URL or as its form body.
 */
public interface RequestForm {

    List<NameValuePair> listParams();
}
