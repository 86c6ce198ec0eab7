package com.solsalor;


/**
 * A static member that stood in {@link ModelDecoder} (a texture operation): a model load through a cache
 * (loadModel). Nothing calls it, and what it uses (Resources, ExtendedResources, and a Model with decodeHeader
 * and finish) is declared in no file, so this file stays out of the build. (The reset it runs, with the field
 * that reset clears, is in ModelDecoder.)
 */
final class ModelDecoderStatics {

	public static Model loadModel(int modelId, byte byteData) {
		try {
			Model model = (Model) Caches.modelCache.get(modelId);
			if (null != model)
				return model;
			byte data[];
			// ids from 32768 upward live in the second archive
			if (modelId < 32768)
				data = Resources.modelArchive.readBytes(0, modelId);
			else
				data = ExtendedResources.extendedModelArchive.readBytes(0, modelId & 32767);
			model = new Model();
			// With no data the model stays undecoded but is still cached and returned.
			if (null != data)
				model.decodeHeader(new Buffer(data), (byte) 116);
			// Any value except -54 clears label and cache before the model is stored.
			if (byteData != -54)
				reset(19);
			// ~modelId is -modelId-1, so this holds exactly when modelId >= 32768: only models
			// from the second archive get finish().
			if (-32769 >= ~modelId)
				model.finish();
			Caches.modelCache.put(model, modelId);
			return model;
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrap(runtimeexception, "tb.B(" + modelId + "," + byteData + ")");
		}
	}
}
