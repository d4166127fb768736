/*
 * Looks up a string value for a key by racing every configured RPC node and taking the fastest
 * answer. The node list is loaded once per instance from the JSON in rpcConfigJson.
 * getValueFromNodes creates one RaceRpcTask per node, with a priority taken from its position and
 * with this instance passed in, and hands the tasks to a RaceExecutor with a 10 s limit. Failures
 * collect in the HTTP list of a ConnectErrorEntity and are reported through RecordHelper. The ABI
 * helpers build call data for a key and decode an ABI-encoded string.
 */
package com.dradario.network.race;

import com.blankj.utilcode.util.GsonUtils;
import com.dradario.network.entity.ConnectErrorEntity;
import com.dradario.network.entity.RpcConfig;
import com.dradario.network.entity.RpcResult;
import com.dradario.network.race.base.BaseRaceTask;
import com.dradario.network.race.base.EnhancedRaceResult;
import com.dradario.network.race.base.RaceExecutor;
import com.dradario.network.race.base.RaceFailure;
import com.dradario.network.util.Utils;
import com.drasano.Logger;
import com.drasano.RecordHelper;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * RPC节点竞速测试
 * 测试不同RPC端点的响应速度
 * <p>
 * RPC RACE
 */
public class RaceWithRpc {
    /**
     * Used as the log tag, the RaceFailure tag, the RecordHelper tag and the RaceExecutor name.
     */
    private static final String TAG = "NetWork->RaceWithRpc";

    /**
     * Volatile for the double-checked locking in getRpcConfig; it stays null until first use.
     */
    public volatile RpcConfig rpcConfig;

    /**
     * The contract and its RPC nodes (a setting); node order in this list sets race priority.
     */
    public static String rpcConfigJson = "{\n" +
            "  \"contractAddress\": \"YOUR_CONTRACT_ADDRESS\",\n" +
            "  \"rpcNodes\": [\n" +
            "    \"https://bsc-testnet.infura.io/v3/YOUR_INFURA_API_KEY\",\n" +
            "    \"https://bnb-testnet.g.alchemy.com/v2/YOUR_ALCHEMY_API_KEY\",\n" +
            "    \"https://rpc.ankr.com/bsc_testnet_chapel/YOUR_ANKR_API_KEY\",\n" +
            "    \"https://your-endpoint.bsc-testnet.quiknode.pro/YOUR_QUICKNODE_TOKEN/\",\n" +
            "    \"https://bsc-testnet.core.chainstack.com/YOUR_CHAINSTACK_API_KEY\",\n" +
            "    \"https://site1.moralis-nodes.com/bsc-testnet/YOUR_MORALIS_API_KEY\",\n" +
            "    \"https://site2.moralis-nodes.com/bsc-testnet/YOUR_MORALIS_API_KEY\",\n" +
            "    \"https://bnb-testnet.api.onfinality.io/rpc?apikey=YOUR_ONFINALITY_API_KEY\",\n" +
            "    \"https://boba-bnb-testnet.gateway.tenderly.co/YOUR_TENDERLY_ACCESS_KEY\",\n" +
            "    \"https://bsc-testnet.blockpi.network/v1/rpc/YOUR_BLOCKPI_API_KEY\",\n" +
            "    \"https://lb.drpc.live/bsc-testnet/YOUR_DRPC_API_KEY\",\n" +
            "    \"https://go.getblock.io/YOUR_GETBLOCK_API_KEY\",\n" +
            "    \"https://bsc-testnet.g.allthatnode.com/full/evm/YOUR_ALLTHATNODE_API_KEY\",\n" +
            "    \"https://bsc-testnet-rpc.publicnode.com\",\n" +
            "    \"https://bsc-testnet-dataseed.bnbchain.org\",\n" +
            "    \"https://bsc-testnet.bnbchain.org\",\n" +
            "    \"https://bsc-prebsc-dataseed.bnbchain.org\"\n" +
            "  ]\n" +
            "}";

    public RaceWithRpc() {
    }

    /**
     * 加载RPC配置
     */
    public RpcConfig getRpcConfig() throws IOException {
        // Double-checked locking: the unsynchronized read skips the lock once the config is
        // loaded, and the second check stops two threads from both parsing it. Later changes to
        // rpcConfigJson are not seen by an instance that has already loaded.
        if (rpcConfig == null) {
            synchronized (this) {
                if (rpcConfig == null) {
                    rpcConfig = loadRpcConfig();
                }
            }
        }
        return rpcConfig;
    }

    public String getValue(String key) throws Exception {
        // Each lookup gets a fresh error entity, so failures from different keys never mix.
        ConnectErrorEntity connectErrorEntity = new ConnectErrorEntity();
        String value = getValueFromNodes(key, connectErrorEntity);
        // A null value means every node failed or no node was configured, and the collected
        // failures are recorded before returning null; exceptions from loading or racing propagate
        // instead.
        if (value == null) {
            RecordHelper.getInstance().recordGaOnchainFailed(TAG, "failed, key=" + key, connectErrorEntity.toString());
            return null;
        }
        return value;
    }


    /**
     * 通过竞速从RPC节点获取key对应的值
     */
    public String getValueFromNodes(String key, ConnectErrorEntity connectErrorEntity) throws Exception {
        RpcConfig config = getRpcConfig();
        // A missing or empty node list is recorded as a failure, not thrown, and no race is
        // started.
        if (config.getRpcNodes() == null || config.getRpcNodes().isEmpty()) {
            connectErrorEntity.getHttpFailure().add(new RaceFailure(TAG, new RuntimeException("RPC 节点列表为空, key=" + key)));
            return null;
        }

        // 创建竞速任务
        List<BaseRaceTask<RpcResult>> tasks = new ArrayList<>();
        for (int i = 0; i < config.getRpcNodes().size(); i++) {
            String rpcUrl = config.getRpcNodes().get(i);
            // Earlier nodes get higher numbers: with 3 nodes, index 0 gets 3, index 1 gets 2 and
            // index 2 gets 1, so every node has a distinct priority of at least 1.
            int priority = config.getRpcNodes().size() - i;
            tasks.add(new RaceRpcTask(rpcUrl, key, priority, connectErrorEntity, this));
        }
        // 使用竞速执行器，设置 10 秒超时
        RaceExecutor<RpcResult> executor = new RaceExecutor<>(TAG, tasks, 10, TimeUnit.SECONDS, connectErrorEntity.getHttpFailure());
        // Blocks until there is a winner or the 10 s limit passes; the executor is given the same
        // HTTP failure list that the tasks' error entity holds.
        EnhancedRaceResult<RpcResult> race = executor.executeRace();
        if (race.getFastestResult() != null) {
            RpcResult winner = race.getFastestResult();
            Logger.logTaggedVerbose(TAG, "getValueFromNodes success, key=" + key + ", rpcUrl=" + winner.getRpcUrl() + ", costTime=" + winner.getCostTimeMs() + "ms, result=" + winner.getValue());
            // The success is recorded together with whatever failures the entity collected during
            // the race.
            RecordHelper.getInstance().recordGaOnchainSuccess(
                    TAG,
                    "success, key=" + key + ", rpcUrl=" + winner.getRpcUrl() + ", costTime=" + winner.getCostTimeMs() + "ms, result=" + winner.getValue(),
                    connectErrorEntity.toString()
            );
            return winner.getValue();
        }
        Logger.logTaggedDebug(TAG, "getValueFromNodes failed, all RPC nodes failed, key=" + key);
        // Adds a summary failure carrying the race metrics alongside any per-node failures.
        connectErrorEntity.getHttpFailure().add(
                new RaceFailure(TAG, new RuntimeException("all tasks failed, key= " + key
                        + "Metrics= " + Utils.formatTaskMetrics(TAG, race.getMetrics()))));
        return null;
    }

    /**
     * 使用 Gson 解析 JSON 字符串为 config 对象
     *
     * @return config 对象
     * @throws IOException 读取或解析错误
     */
    public RpcConfig loadRpcConfig() throws IOException {
        // Gson maps the JSON keys onto RpcConfig's fields by name.
        return GsonUtils.fromJson(rpcConfigJson, RpcConfig.class);
    }

    /**
     * 编码 key 参数为 ABI 格式
     */
    public final String encodeAbiString(String key) {
        // Produces a dynamic string in ABI encoding without a 0x prefix: a 32-byte offset word, a
        // 32-byte length word, then the UTF-8 bytes as hex, right-padded with zeros to a multiple
        // of 32 bytes. The length counts bytes, not characters.
        byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);
        int keyLength = keyBytes.length;
        // substring(2) drops the 0x from toHexWord so the words join into one hex string; offset
        // 32 (0x20) points past the offset word to the length word.
        String offset = toHexWord(32).substring(2);
        String length = toHexWord(keyLength).substring(2);
        StringBuilder sb = new StringBuilder();
        for (byte b : keyBytes) {
            sb.append(String.format("%02x", b));
        }
        // For example, the key "abc" is 3 bytes, so padding is (32 - 3) % 32 = 29 bytes, or 58 hex
        // zeros, giving one 64-char data word. A 32-byte key gives (32 - 0) % 32 = 0, and an empty
        // key adds no data word at all.
        int paddingZeros = (32 - (keyLength % 32)) % 32;
        for (int i = 0; i < paddingZeros * 2; i++) {
            sb.append("0");
        }
        return offset + length + sb.toString();
    }

    /**
     * 编码 key 参数为完整 callData（函数选择器 + 编码参数）
     */
    public String encodeCallData(String key) {
        // The 4-byte selector, 8 hex chars, comes first; encodeAbiString supplies the rest without
        // a second 0x.
        String functionId = "0x693ec85e";
        String encodedParam = encodeAbiString(key);
        return functionId + encodedParam;
    }

    /**
     * 解码 ABI 编码的字符串（例如合约返回的 hex value）
     * offset=0x20, length, data (padding to multiple of 32)
     */
    public String decodeAbiString(String hexValue) {
        // This reverses encodeAbiString and accepts input with or without 0x. The first word is
        // the offset in bytes, doubled to index hex chars: 0x20 gives 64, so the length word is
        // chars 64 to 127 and the data starts at 128.
        if (hexValue.startsWith("0x")) hexValue = hexValue.substring(2);
        int offset = (int) Long.parseLong(hexValue.substring(0, 64), 16) * 2;
        int length = (int) Long.parseLong(hexValue.substring(offset, offset + 64), 16);
        // Only length × 2 chars are read, so trailing padding is ignored; input that is too short
        // or not hex throws StringIndexOutOfBoundsException or NumberFormatException.
        String hexData = hexValue.substring(offset + 64, offset + 64 + length * 2);
        byte[] bytes = new byte[length];
        for (int i = 0; i < length; i++) {
            // Pairs above 7f exceed the byte range and wrap to negative bytes, which keeps their
            // bit pattern for UTF-8 decoding.
            bytes[i] = (byte) Integer.parseInt(hexData.substring(i * 2, i * 2 + 2), 16);
        }
        return new String(bytes, StandardCharsets.UTF_8);
    }

    /**
     * 生成 32 字节的 hex 字符串，并加 0x 前缀
     */
    public final String toHexWord(int val) {
        // Left-pads the hex digits with zeros to 64: 32 becomes 0x followed by 62 zeros and then
        // 20.
        return "0x" + String.format("%64s", Integer.toHexString(val)).replace(' ', '0');
    }
}
