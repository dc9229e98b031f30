/*
 * Declares the one method that fills an AudioPlayerService's injected fields.
 */
package xyz.calvevan.background;

public interface AudioPlayerService_GeneratedInjector {
  void injectAudioPlayerService(AudioPlayerService audioPlayerService);
}
