/*
 * Handles one optional field after a macro separator codeword. It commits the previous field,
 * reads the field designator and sets the field type that the next commit will fill. It then
 * returns the mode that decodes the field's data: text for file name, sender and addressee, and
 * numeric for segment count, time stamp, file size and checksum. The data codewords of an unknown
 * designator are skipped up to the next mode codeword.
 */
package com.aspose.nodejs.barcode.internal.decoder;

class MacroHeaderHandler implements StateHandler
{

	/**
	 Gets the information contained in the metadata
	 structure of a Macro PDF417 Symbol.
	*/
	public SegmentInfo info = new SegmentInfo();

	@Override
	public EncodingMode Handle(int[] cwSpan, int[] _cwCount, int[] count, DecodeState state, EncodingMode previousMode)
	{
		// commitField writes macro fields into segmentInfo, so it must exist before any macro
		// field type is set.
		if (state.segmentInfo == null)
		{
			state.segmentInfo = new SegmentInfo();
		}

		Pdf417Decoder.commitField(state);
		int field = cwSpan[_cwCount[0]];
		_cwCount[0]++;
		count[0]--;
		switch (field)
		{
			case 0:

				state.fieldType = DecodeState.SegmentFieldType.FILE_NAME;
				return EncodingMode.TextLatchMode;
			case 1:

				state.fieldType = DecodeState.SegmentFieldType.SEGMENTS_COUNT;
				return EncodingMode.NumericLatchMode;
			case 2:

				state.fieldType = DecodeState.SegmentFieldType.TIME_STAMP;
				return EncodingMode.NumericLatchMode;
			case 3:

				state.fieldType = DecodeState.SegmentFieldType.SENDER;
				return EncodingMode.TextLatchMode;
			case 4:

				state.fieldType = DecodeState.SegmentFieldType.ADDRESSEE;
				return EncodingMode.TextLatchMode;
			case 5:

				state.fieldType = DecodeState.SegmentFieldType.FILE_SIZE;
				return EncodingMode.NumericLatchMode;
			case 6:

				state.fieldType = DecodeState.SegmentFieldType.CHECKSUM;
				return EncodingMode.NumericLatchMode;
			default:

				while (_cwCount[0] < cwSpan.length && count[0] > 0)
				{
					if (cwSpan[_cwCount[0]] <= 899)
					{
						_cwCount[0] += 1;
						count[0] -= 1;
					}
					else
					{
						break;
					}
				}

				// Running out of codewords while skipping an unknown field is an error.
				if (_cwCount[0] >= cwSpan.length)
				{
					throw new com.aspose.barcode.BarCodeException("MacroPDF417 recognition - unexpected state.");
				}

				EncodingMode[] modeResult = {null};
				boolean isModeSwitch = Pdf417Decoder.parseMode(cwSpan, _cwCount, count, state, modeResult);
				EncodingMode result = modeResult[0];
				if(isModeSwitch){
					return result;
				}

				throw new com.aspose.barcode.BarCodeException("MacroPDF417 recognition - unexpected state.");
		}
	}

}
