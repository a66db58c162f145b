/*
 * Direction tag carried by RecordPacket, where NONE is the default.
 */
package co.rendania.speech.recorder;

enum ActiveDir { DOWN, UP, NONE };
