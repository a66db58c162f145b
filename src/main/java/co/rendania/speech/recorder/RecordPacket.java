/*
 * Holds one block of interleaved two-channel 16-bit samples, with a copy of the input and
 * per-channel arrays split when the packet is built. Speaker builds a packet and fills in each
 * channel's mean absolute amplitude and whether any of its samples is nonzero. The id, state,
 * index and ch fields are left for callers to set.
 */
package co.rendania.speech.recorder;

import java.util.Arrays;

class RecordPacket {
    public short[] buffer;
    public boolean isVoiceCh1 , isVoiceCh2;
    public long id;
    public int state;
    public short[] bufferInChannel1 , bufferInChannel2;
    public ActiveDir ch = ActiveDir.NONE;
    public long index;

    /**
     * -1 means not computed; only Speaker fills these.
     */
    public int averageEnergyCh1 = -1 , averageEnergyCh2 = -1;
    public RecordPacket(short[] buffer){
        this.buffer = Arrays.copyOf(buffer, buffer.length);
        // With an odd input length the last sample goes to neither channel: a length of 5 gives
        // two samples per channel and drops buffer[4].
        bufferInChannel1 = new short[buffer.length / 2];
        bufferInChannel2 = new short[buffer.length / 2];
        // split interleaved two-channel samples
        for (int i = 0 ; i < buffer.length / 2 ; i++){
            bufferInChannel1[i] = buffer[2 * i];
            bufferInChannel2[i] = buffer[2 * i + 1];
        }
        id = 0;
        state = -1;
    }

    /**
     * Returns the plain sum of absolute values, not divided by the length.
     */
    public static int GetAverageEnergy(short[] buff){
        int ret = 0;
        for (short n : buff) {
            ret += Math.abs(n);
        }
        return ret;
    }

    public static RecordPacket Speaker(short[] _buf) {
       RecordPacket ret = new RecordPacket(_buf);
       int average = 0;
       boolean isVoice = false;
       for ( short n : ret.bufferInChannel1 ){
           average += Math.abs(n);
           if( n != 0 &&!isVoice){
               isVoice = true;
           }
       }
       // Integer division truncates, so samples 3 and -4 give 7/2 = 3. Input shorter than two
       // samples leaves a zero-length channel and throws ArithmeticException here.
       ret.averageEnergyCh1 = average/ret.bufferInChannel1.length;
       ret.isVoiceCh1 = isVoice;
       average = 0;
       isVoice = false;
        for ( short n : ret.bufferInChannel2 ){
            average += Math.abs(n);
            if( n != 0 &&!isVoice){
                isVoice = true;
            }
        }
        ret.averageEnergyCh2 = average/ret.bufferInChannel2.length;
        ret.isVoiceCh2 = isVoice;
        return  ret;
    }
}
