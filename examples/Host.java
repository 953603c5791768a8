/*
 * Drives the barcode wrappers from the command line. args[0] picks a verb, and the matching static
 * method reads the remaining arguments by position. Images and XML cross the wrapper boundary as
 * Base64 strings, so each method encodes file bytes before a call and decodes the returned string
 * before writing a file. The complex verb chains the others: it builds a codetext, draws it, feeds
 * the file through read, then checks that the codetext survives a parse. Outcomes surface only as
 * printed lines and the exit codes set in main.
 */
import com.aspose.barcode.complexbarcode.ComplexBarcodeGenerator;
import com.aspose.barcode.complexbarcode.ComplexBarcodeParser;
import com.aspose.barcode.complexbarcode.HibcPrimaryCodetext;
import com.aspose.barcode.complexbarcode.LabelerProductCode;
import com.aspose.barcode.generation.BarCodeImageFormat;
import com.aspose.mw.barcode.complexbarcode.*;
import com.aspose.mw.barcode.generation.MwBarcodeGenerator;
import com.aspose.mw.barcode.recognition.MwBarCodeReader;
import com.aspose.mw.barcode.recognition.MwBarCodeResult;
import com.aspose.mw.barcode.recognition.MwQuadrangle;
import com.aspose.nodejs.barcode.license.NodejsLicense;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Base64;
import java.util.Map;

/**
 * Plays the Node.js caller: plain values in, plain values out.
 * Run after the build: java -cp target/classes examples/Host.java VERB ARGS...
 */
public class Host {
    public static void main(String[] args) {
        try {
            // With no arguments the switch gets an empty string, which matches no verb and falls
            // to the usage text with exit code 2.
            switch (args.length == 0 ? "" : args[0]) {
                case "generate": generate(args); break;
                case "read": read(args); break;
                case "license": license(args); break;
                case "export": export(args); break;
                case "import": importXml(args); break;
                case "complex": complex(args); break;
                default:
                    System.err.println("usage: generate TYPE TEXT FORMAT OUT | read IMAGE [TYPE...] | license FILE | export TYPE TEXT XML | import XML FORMAT OUT | complex swissqr|mailmark|mailmark2d|maxicode2|maxicode3|hibc OUT");
                    System.exit(2);
            }
        } catch (Exception e) {
            // Any exception from a verb lands here, including an index error when an argument is
            // missing and a number format error for a non-numeric type or format; its message is
            // printed and the exit code is 1.
            System.err.println(e.getMessage());
            System.exit(1);
        }
    }

    static void generate(String[] args) throws Exception {
        // args[1] is the numeric barcode type and args[2] the codetext; args[3] is the numeric
        // image format and args[4] the output path.
        MwBarcodeGenerator generator = new MwBarcodeGenerator(Integer.parseInt(args[1]), args[2]);
        String image = generator.generateBarCodeImage(Integer.parseInt(args[3]));
        // The image comes back as Base64 text and is decoded so the file holds raw image bytes.
        Files.write(Path.of(args[4]), Base64.getDecoder().decode(image));
    }

    static void export(String[] args) throws Exception {
        MwBarcodeGenerator generator = new MwBarcodeGenerator(Integer.parseInt(args[1]), args[2]);
        Files.write(Path.of(args[3]), Base64.getDecoder().decode(generator.exportToXml()));
    }

    static void importXml(String[] args) throws Exception {
        // The XML file is read whole and Base64-encoded because the importer takes such a string;
        // args[2] is then the format and args[3] the output path.
        MwBarcodeGenerator generator = MwBarcodeGenerator.importFromXml(Base64.getEncoder().encodeToString(Files.readAllBytes(Path.of(args[1]))));
        Files.write(Path.of(args[3]), Base64.getDecoder().decode(generator.generateBarCodeImage(Integer.parseInt(args[2]))));
    }

    static void read(String[] args) throws Exception {
        String image = Base64.getEncoder().encodeToString(Files.readAllBytes(Path.of(args[1])));
        // Every argument after the image path is parsed as a decode type number, so a non-numeric
        // one aborts the read.
        int[] types = Arrays.stream(args, 2, args.length).mapToInt(Integer::parseInt).toArray();
        // When no type is listed, null is passed rather than an empty array.
        MwBarCodeReader reader = new MwBarCodeReader(image, null, types.length == 0 ? null : types);
        MwBarCodeResult[] results = reader.readBarCodes();
        // An empty result prints this single line, and the loop below then prints nothing.
        if (results.length == 0)
            System.out.println("nothing found");
        // Each result is one tab-separated line: type name, codetext and the four corners from
        // region.
        for (MwBarCodeResult result : results)
            System.out.println(result.getCodeTypeName() + "\t" + result.getCodeText() + "\t" + region(result.getRegion()));
    }

    /** Builds a codetext of the kind, draws it as PNG, reads the PNG back and parses the codetext. */
    static void complex(String[] args) throws Exception {
        String text;
        // the decode type that reads the kind back: HIBC Code39 LIC, QR, Mailmark, DataMatrix, MaxiCode
        String decodeType = Map.of("hibc", "67", "swissqr", "32", "mailmark", "66", "mailmark2d", "30").getOrDefault(args[1], "59");
        // HIBC is built, drawn and compared on the non-wrapper classes, so it returns before the
        // wrapper path below.
        if (args[1].equals("hibc")) {
            HibcPrimaryCodetext hibc = new HibcPrimaryCodetext();
            LabelerProductCode product = new LabelerProductCode();
            product.setLabelerCode("A999");
            product.setProductCode("1234");
            product.setUnitOfMeasure(1);
            hibc.setPrimary(product);
            text = hibc.getConstructedCodetext();
            new ComplexBarcodeGenerator(hibc).saveToFile(args[2], BarCodeImageFormat.PNG);
            System.out.println("codetext\t" + text);
            // read is reused with an argument array shaped like a command line, so decodeType is
            // parsed back into its type list.
            read(new String[] { "read", args[2], decodeType });
            // This compares the built object with one parsed from its own codetext, not with what
            // the reader returned.
            System.out.println("fields equal\t" + hibc.equals(ComplexBarcodeParser.parseHibcCodetext(text)));
            return;
        }
        // A kind outside the four named ones reaches the default case of complexCodetext and is
        // built as a mode 3 MaxiCode, while getOrDefault gives it decode type 59.
        IMwComplexCodetext<?> codetext = complexCodetext(args[1], true);
        text = codetext.getConstructedCodetext();
        System.out.println("codetext\t" + text);
        // The generator takes the type that the codetext object reports, so each kind brings its
        // own symbology.
        MwBarcodeGenerator generator = new MwBarcodeGenerator(codetext.getBarcodeType(), text);
        // the reader finds a MaxiCode bull's-eye of 24 px and more, drawn from about 3.5 px modules on
        if (args[1].startsWith("maxicode"))
            generator.getParameters().getBarcode().getXDimension().setPixels(8);
        Files.write(Path.of(args[2]), Base64.getDecoder().decode(generator.generateBarCodeImage(3)));
        read(new String[] { "read", args[2], decodeType });
        // The unlicensed reader masks the text it reads, so the constructed codetext is parsed, less
        // the "\c40:" that the Mailmark 2D codetext starts with: the generator takes it as an encode mode.
        IMwComplexCodetext<?> parsed = complexCodetext(args[1], false);
        // substring(5) drops exactly those five characters; every other kind passes its text
        // unchanged.
        parsed.initFromString(text.startsWith("\\c40:") ? text.substring(5) : text);
        // The comparison is against the full original text, so it prints true only when the parsed
        // object rebuilds that exact string.
        System.out.println("fields equal\t" + text.equals(parsed.getConstructedCodetext()));
    }

    /**
     * With filled true the codetext gets fixed sample fields; with false it is returned empty,
     * ready for initFromString.
     */
    static IMwComplexCodetext<?> complexCodetext(String kind, boolean filled) throws Exception {
        switch (kind) {
            case "swissqr": {
                MwSwissQRCodetext codetext = new MwSwissQRCodetext();
                if (!filled) return codetext;
                MwSwissQRBill bill = codetext.getBill();
                bill.setAccount("CH4431999123000889012");
                bill.setAmount(1000.25);
                bill.setCurrency("CHF");
                MwAddress creditor = new MwAddress();
                creditor.setName("Robert Schneider AG");
                creditor.setPostalCode("2501");
                creditor.setTown("Biel");
                creditor.setCountryCode("CH");
                bill.setCreditor(creditor);
                return codetext;
            }
            case "mailmark": {
                MwMailmarkCodetext codetext = new MwMailmarkCodetext();
                if (!filled) return codetext;
                codetext.setFormat(4);
                codetext.setVersionID(1);
                codetext.setClass("0");
                codetext.setSupplychainID(384224);
                codetext.setItemID(16171447);
                codetext.setDestinationPostCodePlusDPS("EF61AH8T ");
                return codetext;
            }
            case "mailmark2d": {
                MwMailmark2DCodetext codetext = new MwMailmark2DCodetext();
                if (!filled) return codetext;
                codetext.setUPUCountryID("JGB ");
                codetext.setInformationTypeID("0");
                codetext.setVersionID("1");
                codetext.setclass("0");
                codetext.setSupplyChainID(123);
                codetext.setItemID(1234);
                codetext.setDestinationPostCodeAndDPS("QWE1");
                codetext.setRTSFlag("0");
                codetext.setReturnToSenderPostCode("QWE3");
                return codetext;
            }
            default: {
                // Only "maxicode2" selects mode 2; every other kind reaching this default, not
                // just "maxicode3", gets mode 3.
                MwMaxiCodeStructuredCodetext<?> codetext = kind.equals("maxicode2") ? new MwMaxiCodeCodetextMode2() : new MwMaxiCodeCodetextMode3();
                if (!filled) return codetext;
                // Mode 2 gets a nine-digit numeric postal code and mode 3 a short alphanumeric
                // one.
                codetext.setPostalCode(kind.equals("maxicode2") ? "524032140" : "B1050");
                codetext.setCountryCode(56);
                codetext.setServiceCategory(999);
                MwMaxiCodeStandartSecondMessage message = new MwMaxiCodeStandartSecondMessage();
                message.setMessage("Test message");
                codetext.setSecondMessage(message);
                return codetext;
            }
        }
    }

    /**
     * Lists the corners clockwise from the left top as x,y pairs, for example 10,20 110,20 110,60
     * 10,60.
     */
    static String region(MwQuadrangle q) {
        StringBuilder text = new StringBuilder();
        // A space is written only once the builder already holds a point, so none leads the text.
        for (java.awt.Point p : new java.awt.Point[] { q.getLeftTop(), q.getRightTop(), q.getRightBottom(), q.getLeftBottom() })
            text.append(text.length() == 0 ? "" : " ").append(p.x).append(',').append(p.y);
        return text.toString();
    }

    static void license(String[] args) throws Exception {
        byte[] bytes = Files.readAllBytes(Path.of(args[1]));
        // The array has one slot more than the file has bytes: slot 0 holds an empty string and
        // byte i goes to slot i+1.
        String[] values = new String[bytes.length + 1];
        values[0] = "";
        for (int i = 0; i < bytes.length; i++)
            values[i + 1] = Integer.toString(bytes[i]);
        NodejsLicense license = new NodejsLicense();
        try {
            license.setLicense(values);
        } catch (Exception e) {
            // A failure is printed, preferring the cause's message when there is one, and the
            // status line below still runs.
            System.out.println(e.getCause() != null ? e.getCause().getMessage() : e.getMessage());
        }
        System.out.println(license.isLicensed());
    }
}
