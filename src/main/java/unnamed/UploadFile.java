/*
 * Holds one file part of a multipart body: file name, bytes, form field name and content type. All
 * four are fixed at construction, and the byte array is kept, not copied.
 */
package unnamed;

/** One file part of a multipart upload. */
public class UploadFile {
    public final String fileName;
    public final byte[] data;
    public final String fieldName;
    public final String contentType;

    public UploadFile(String fileName, byte[] data, String fieldName, String contentType) {
        this.fileName = fileName;
        this.data = data;
        this.fieldName = fieldName;
        this.contentType = contentType;
    }
}
