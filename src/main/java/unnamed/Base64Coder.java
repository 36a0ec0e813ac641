package unnamed;

/**
 * Base64的编码器和解码器的基类。
 * 
 */
abstract class Base64Coder {

    // Encoder and decoder state.
  
  
  public byte[] output;
  
  public int op;
}
