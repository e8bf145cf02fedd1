/*
 * Streams the bytes of a held M_2 value, keeping the value itself until a read first needs it. A
 * read either writes it straight into the caller's buffer or switches to a ByteArrayInputStream
 * over e(). In both cases message is set to null, so message and byteStream never both drive
 * reads. Once both are null, reads return -1 and available returns 0.
 */
package app.protostream;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.M_2;
import com.google.protobuf.V_2;

import io.grpc.N_2;
import io.grpc.w_2;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

final class MessageInputStream extends InputStream implements w_2, N_2 {
  private ByteArrayInputStream byteStream;
  
  private M_2 message;
  
  private final V_2 messageSchema;
  
  /**
   * The first call converts the held value through e() and drops it; later calls continue from the
   * byte stream.
   */
  public int read() {
    M_2 m_ = this.message;
    if (m_ != null) {
      this.byteStream = new ByteArrayInputStream(m_.e());
      this.message = null;
    } 
    ByteArrayInputStream byteArrayInputStream = this.byteStream;
    return (byteArrayInputStream != null) ? byteArrayInputStream.read() : -1;
  }
  
  /**
   * Uses a() as the byte count, and a count of 0 ends the stream at once. Example: a() gives 10
   * and paramInt2 is 16, so 10 bytes land at paramInt1, 10 is returned, and the next call returns
   * -1. If paramInt2 is 4, a byte stream is built instead and the call returns 4 bytes.
   */
  public int read(byte[] paramArrayOfbyte, int paramInt1, int paramInt2) {
    M_2 m_ = this.message;
    if (m_ != null) {
      int i = m_.a();
      if (i == 0) {
        this.message = null;
        this.byteStream = null;
        return -1;
      } 
      // Serialize straight into the caller's buffer when the whole message fits.
      if (paramInt2 >= i) {
        CodedOutputStream codedOutputStream = CodedOutputStream.b0(paramArrayOfbyte, paramInt1, i);
        this.message.k(codedOutputStream);
        codedOutputStream.W();
        codedOutputStream.c();
        this.message = null;
        this.byteStream = null;
        return i;
      } 
      this.byteStream = new ByteArrayInputStream(this.message.e());
      this.message = null;
    } 
    ByteArrayInputStream byteArrayInputStream = this.byteStream;
    return (byteArrayInputStream != null) ? byteArrayInputStream.read(paramArrayOfbyte, paramInt1, paramInt2) : -1;
  }
  
  MessageInputStream(M_2 paramM_2, V_2 paramV_2) {
    this.message = paramM_2;
    this.messageSchema = paramV_2;
  }
  
  @Override
  public int a(OutputStream paramOutputStream) throws IOException {
    M_2 m_ = this.message;
    if (m_ != null) {
      int i = m_.a();
      this.message.j(paramOutputStream);
      this.message = null;
      return i;
    } 
    ByteArrayInputStream byteArrayInputStream = this.byteStream;
    if (byteArrayInputStream != null) {
      int i = (int)ButtonTokens.copy(byteArrayInputStream, paramOutputStream);
      this.byteStream = null;
      return i;
    } 
    return 0;
  }
  
  public int available() {
    M_2 m_ = this.message;
    if (m_ != null)
      return m_.a(); 
    ByteArrayInputStream byteArrayInputStream = this.byteStream;
    return (byteArrayInputStream != null) ? byteArrayInputStream.available() : 0;
  }
  
  /**
   * Valid only before any read or drain; after either one, message is null and this throws.
   */
  M_2 getMessage() {
    M_2 m_ = this.message;
    if (m_ != null)
      return m_; 
    throw new IllegalStateException("message not available");
  }
  
  V_2 getMessageSchema() {
    return this.messageSchema;
  }
}
